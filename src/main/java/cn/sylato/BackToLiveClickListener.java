/*
 * Click handler that forwards every click to the live-view activity's rockBackToLive method,
 * whichever view fired it.
 */
package cn.sylato;

import android.view.View;

class BackToLiveClickListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;

	BackToLiveClickListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.rockBackToLive();
	}
}
