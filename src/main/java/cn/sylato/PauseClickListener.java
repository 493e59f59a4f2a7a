/*
 * On each click, flips the live view's pause state and swaps the button icon to match.
 */
package cn.sylato;

import android.view.View;

class PauseClickListener
  implements View.OnClickListener
{
  final LiveViewGLviewActivity activity;

  PauseClickListener(LiveViewGLviewActivity paramLiveViewGLviewActivity)
  {
    this.activity = paramLiveViewGLviewActivity;
  }

  public void onClick(View paramView)
  {
    // Pausing shows the play icon and resuming shows the pause icon, since the icon is chosen from
    // the state before the flip.
    if (this.activity.isPause)
      this.activity.mp4pause.setImageResource(R.drawable.video_pause);
    else
      this.activity.mp4pause.setImageResource(R.drawable.video_play);
    this.activity.isPause = (!this.activity.isPause);
    // Processing of the current URI restarts on a new thread after either toggle, unless MP4
    // playback, the grid bitmap view or H264 init is active.
    if ((!this.activity.isPlayMp4) && (!this.activity.showGridViewBitmap) && (!this.activity.bInitH264))
      try
      {
        new Thread(new PlaybackRunnable(this)).start();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
  }
}
