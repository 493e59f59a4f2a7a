/*
 * Touch handler for the PTZ cruise button: pressing highlights the control dot and sends a cruise
 * command for the device, and lifting clears the highlight.
 */
package cn.sylato;

import android.view.MotionEvent;
import android.view.View;

class PtzCruiseTouchListener implements View.OnTouchListener {
	final LiveViewGLviewActivity activity;
	
	PtzCruiseTouchListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		boolean consumed = true;
		if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.pzv_control_dot.setSelected(false);
			activity.pzv_control_dot.setPressed(false);
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.pzv_control_dot.setSelected(true);
			activity.pzv_control_dot.setPressed(true);
			activity.mCameraManagerment
					.userIPCPTZCruise(activity.mDevUID, 0, 0);
		} else {
			// Other actions, such as MOVE or CANCEL, return false, so the event is not consumed
			// and the dot is left unchanged.
			consumed = false;
		}
		return consumed;
	}
}
