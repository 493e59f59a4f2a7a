/*
 * Forwards every click on its view to the activity's saveVideo, without checking which view was
 * clicked.
 */
package cn.sylato;

import android.view.View;

class SaveVideoClickListener implements View.OnClickListener {
    final LiveViewGLviewActivity activity;

    SaveVideoClickListener(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //录像
        activity.saveVideo();
    }
}
