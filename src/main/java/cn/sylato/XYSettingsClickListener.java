/*
 * Click handler that opens the live-view activity's XY settings dialog through
 * showXYSettingsDialo.
 */
package cn.sylato;

import android.view.View;

class XYSettingsClickListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;

	XYSettingsClickListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showXYSettingsDialo();
	}
}
