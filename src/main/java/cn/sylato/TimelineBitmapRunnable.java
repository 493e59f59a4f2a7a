/*
 * Retry task for timeline note data: while none has arrived it requests the bitmap and reposts
 * itself every 5000 ms on the activity's handler, stopping once hasgetBitMapData is set.
 */
package cn.sylato;

class TimelineBitmapRunnable
  implements Runnable
{
  final LiveViewGLviewActivity activity;

  TimelineBitmapRunnable(LiveViewGLviewActivity paramLiveViewGLviewActivity)
  {
    this.activity = paramLiveViewGLviewActivity;
  }

  public void run()
  {
    // The count is only read here; at 3 or more no request is made, and above 3 pending posts are
    // removed.
    if ((!this.activity.hasgetBitMapData) && (this.activity.myHorizontalScrollView != null) && (this.activity.hasgetBitMapDataCount < 3))
    {
      // Cached data only refreshes the view and makes no repost.
      if (this.activity.mNoteInfoData != null)
      {
        this.activity.myHorizontalScrollView.setNoteInfoData(this.activity.mNoteInfoData);
        this.activity.myHorizontalScrollView.scrollToTime(this.activity.currenTime);
      }
      else
      {
        this.activity.getTimeLineBitmap();
        this.activity.mHandler.postDelayed(this, 5000L);
      }
    }
    else if (this.activity.hasgetBitMapData)
    {
      this.activity.mHandler.removeCallbacks(this);
    }
    if (3 < this.activity.hasgetBitMapDataCount)
      this.activity.mHandler.removeCallbacks(this);
  }
}
