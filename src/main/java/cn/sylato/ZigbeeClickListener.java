/*
 * Click handler that calls the camera manager's userIPCGetZigbee for the live-view activity's
 * current device UID.
 */
package cn.sylato;

import android.view.View;

class ZigbeeClickListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;
	
	ZigbeeClickListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.mCameraManagerment
				.userIPCGetZigbee(activity.mDevUID);
	}
}
