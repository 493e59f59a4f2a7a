/*
 * Shows the rollback button and the progress bar. If the button was hidden beforehand, it first
 * calls userIPCMuteControl with false, sets mIsListening and switches the voice icon.
 */
package cn.sylato;

import android.view.View;

class LiveResumeTask implements Runnable {
    final LiveViewGLviewActivity activity;

    LiveResumeTask(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Visibility is read before the button is made visible below, so the audio step runs only
        // on a change from GONE.
        if (activity.rockbacktoLive_photo.getVisibility() == View.GONE) {
            // If the mute call throws, mIsListening keeps its old value, yet the icon below is
            // still changed.
            try {
                activity.mCameraManagerment.userIPCMuteControl(activity.mDevUID, false);
                activity.mIsListening = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (activity.voiceMute != null) {
                activity.voiceMute.setImageResource(R.drawable.ic_play_video_voice_off);
            }
        }
        if (activity.rockbacktoLive_photo != null) {
            activity.rockbacktoLive_photo.setVisibility(View.VISIBLE);
        }
        if (activity.mProgressBar != null) {
            activity.mProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
