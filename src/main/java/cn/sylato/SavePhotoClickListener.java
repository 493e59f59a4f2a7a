/*
 * Forwards every click on its view to the activity's savePhoto, without checking which view was
 * clicked.
 */
package cn.sylato;

import android.view.View;

class SavePhotoClickListener implements View.OnClickListener {
    final LiveViewGLviewActivity activity;

    SavePhotoClickListener(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //拍照
        activity.savePhoto();
    }
}
