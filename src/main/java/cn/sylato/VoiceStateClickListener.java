/*
 * Calls changestatue_voice on click only when the activity is not recording, not playing back data
 * and not playing an MP4; any other click is ignored.
 */
package cn.sylato;

import android.view.View;

class VoiceStateClickListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;
	
	VoiceStateClickListener(final LiveViewGLviewActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		if (!activity.recording && !activity.isPlaybackData && !activity.isPlayMp4){
			activity.changestatue_voice();
		}
	}
}
