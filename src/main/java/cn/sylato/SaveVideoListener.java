/*
 * Click handler that asks the live-view activity to save video through saveVideo.
 */
package cn.sylato;

import android.view.View;

class SaveVideoListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;

	SaveVideoListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.saveVideo();
	}
}
