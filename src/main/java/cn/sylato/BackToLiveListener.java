/*
 * Click handler that calls rockBackToLive on the live-view activity, exactly as
 * BackToLiveClickListener does.
 */
package cn.sylato;

import android.view.View;

class BackToLiveListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;

	BackToLiveListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.rockBackToLive();
	}
}
