/*
 * Switches the monitor's surface mode on click, but ignores clicks while the activity's progress
 * bar is visible. A null progress bar never blocks the switch.
 */
package cn.sylato;

import android.view.View;

class SurfaceModeClickListener implements View.OnClickListener{
	final LiveViewGLviewActivity activity;
	
	SurfaceModeClickListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		if (activity.mProgressBar!=null&&activity.mProgressBar.getVisibility() == View.VISIBLE) {
			return;
		} else {
			activity.monitor.changeSurfaceMode();
		}
	}
}
