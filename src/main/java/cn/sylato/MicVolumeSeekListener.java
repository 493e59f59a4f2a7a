/*
 * Handles drags on the microphone volume slider. Start and move events are only logged. When the
 * finger lifts, the slider's value is sent to the camera and then read back, with the activity's
 * progress bar shown meanwhile. It reaches the camera, device and progress bar through the click
 * listener that built the dialog.
 */
package cn.sylato;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class MicVolumeSeekListener implements OnSeekBarChangeListener {

	final VolumeSettingClickListener listener;

	MicVolumeSeekListener(
			VolumeSettingClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		// Logs both the callback's progress and the bar's own value; fromUser is not checked.
		Log.i("deviceinfo", (new StringBuilder(
				"onProgressChanged.........progress....seekBar.getProgress().="))
				.append(seekbar.getProgress()).append("    ,progress=")
				.append(progress).toString());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
		Log.i("deviceinfo",
				(new StringBuilder("onStartTrackingTouch..............="))
						.append(seekbar.getProgress()).toString());
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
		Log.i("deviceinfo",
				(new StringBuilder("onStopTrackingTouch..............="))
						.append(seekbar.getProgress()).toString());
		// Set is sent before get, so the read-back follows the new level. Both calls use the
		// camera UID and the device's channel index, with a level in the dialog's 0..255 range.
		listener.activity.mCameraManagerment.userIPCSetMicVolu(
				listener.activity.mCamera.getmUID(), listener.activity.mDevice
						.getChannelIndex(), seekbar.getProgress());
		listener.activity.mCameraManagerment.userIPCGetMicVolu(
				listener.activity.mCamera.getmUID(), listener.activity.mDevice
						.getChannelIndex());
		listener.activity.mProgressBar.show();

	}

}
