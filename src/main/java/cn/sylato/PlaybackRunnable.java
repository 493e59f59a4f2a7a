/*
 * Runs the activity's process method on its stored playing URI for a pause click; any exception is
 * printed and swallowed.
 */
package cn.sylato;

class PlaybackRunnable
  implements Runnable
{
  final PauseClickListener listener;

  PlaybackRunnable(PauseClickListener paramPauseClickListener)
  {
    this.listener = paramPauseClickListener;
  }

  public void run()
  {
    try
    {
      this.listener.activity.process(this.listener.activity.playingmUriString);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
