/*
 * Click handler that asks the live-view activity to save a photo through savePhoto.
 */
package cn.sylato;

import android.view.View;

class SavePhotoListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;
	
	SavePhotoListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.savePhoto();
	}
}
