/*
 * Mute button for live view and MP4 playback: it flips mIsListening, calls StartAudio and swaps
 * the speaker icon. During MP4 playback the camera is always told to mute, even when listening is
 * switched on.
 */
package cn.sylato;

import android.view.View;

class MuteToggleClickListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;
	
	MuteToggleClickListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		if (activity.isPlayMp4)
			activity.mCameraManagerment.userIPCMuteControl(
					activity.mDevUID, true);
		// If audio is currently on, it is turned off and the voice-on icon is shown; otherwise
		// audio is turned on and the voice-off icon is shown.
		if (activity.mIsListening) {
			try {
				if (!activity.isPlayMp4)
					activity.mCameraManagerment.userIPCMuteControl(
							activity.mDevUID, true);
				activity.mIsListening = false;
				activity.StartAudio();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (activity.voiceMute != null) {
				activity.voiceMute.setImageResource(R.drawable.ic_play_video_voice_on);
			}

		} else {
			try {
				if (!activity.isPlayMp4)
					activity.mCameraManagerment.userIPCMuteControl(
							activity.mDevUID, false);
				activity.mIsListening = true;
				activity.StartAudio();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (activity.voiceMute != null) {
				activity.voiceMute.setImageResource(R.drawable.ic_play_video_voice_off);
			}
		}
	}
}
