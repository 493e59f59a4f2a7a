/*
 * Seek bar listener for MP4 playback: dragging sets the activity's onSeekbar flag, and releasing
 * stores the progress as seekMp4time and seeks the MP4 reader to it.
 */
package cn.sylato;

import android.util.Log;
import android.widget.SeekBar;

class Mp4SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final LiveViewGLviewActivity activity;
	
	Mp4SeekBarListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	public void onStartTrackingTouch(SeekBar seekBar) {

		activity.onSeekbar = true;

	}

	public void onStopTrackingTouch(SeekBar seekBar) {

		// A seek happens only while an MP4 plays and a reader exists, but the flag is cleared in
		// every case.
		if (activity.isPlayMp4 && activity.p_mp4Read != null) {
			activity.seekMp4time = seekBar.getProgress();
			Log.e("", "  seekMp4time :" + activity.seekMp4time + "   getMax:"
					+ seekBar.getMax());

			activity.p_mp4Read.seekTo(activity.seekMp4time);

		}
		activity.onSeekbar = false;
	}
}
