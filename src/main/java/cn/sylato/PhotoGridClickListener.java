/*
 * Click handler that delegates to the live-view activity's goPhotoGridActivity, the same as
 * PhotoGridButtonListener.
 */
package cn.sylato;

import android.view.View;

class PhotoGridClickListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;

	PhotoGridClickListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.goPhotoGridActivity();
	}
}
