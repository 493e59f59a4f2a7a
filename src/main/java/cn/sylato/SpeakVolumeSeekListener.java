/*
 * Speaker volume slider handler. Only the end of a drag acts: it sends the chosen level to the
 * camera, requests the level back and shows the progress bar.
 */
package cn.sylato;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

class SpeakVolumeSeekListener implements OnSeekBarChangeListener {

	final VolumeSettingClickListener listener;

	SpeakVolumeSeekListener(VolumeSettingClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
		// Acting on release rather than on each change gives one set and one get per drag.
		listener.activity.mCameraManagerment.userIPCSetVolu(
				listener.activity.mCamera.getmUID(), listener.activity.mDevice
						.getChannelIndex(), seekbar.getProgress());
		listener.activity.mCameraManagerment.userGetIPCVolu(
				listener.activity.mCamera.getmUID(), listener.activity.mDevice
						.getChannelIndex());
		listener.activity.mProgressBar.show();
	}

}
