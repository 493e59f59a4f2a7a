/*
 * Flips the garage door state, shows the new value on the control dot, and sends it to the camera.
 */
package cn.sylato;

import android.view.View;

class GarageDoorClickListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;

	GarageDoorClickListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The value starts from the device's reported state, not the activity's previous value, so
		// each click sends the opposite of the last reported state.
		activity.garageDoor = activity.mDevice.garageDoor;
		activity.garageDoor = !activity.garageDoor;
		activity.img_control_dot.setSelected(activity.garageDoor);
		activity.mCameraManagerment.userIPCControlDoor(activity.mDevUID, 0,
				activity.garageDoor);

		// Pauses 100 ms after sending the command; an interrupt is only printed.
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
