/*
 * Receives loaded note info, hands it to the activity's horizontal scroll view, keeps a copy in
 * mNoteInfoData and scrolls the view to the activity's current time.
 */
package cn.sylato;

import android.util.Log;

import com.timeline.note.NoteInfoData;
import com.timeline.note.NoteInfoListener;

class NoteBitmapCallback
  implements NoteInfoListener
{
  final LiveViewGLviewActivity activity;

  NoteBitmapCallback(LiveViewGLviewActivity paramLiveViewGLviewActivity)
  {
    this.activity = paramLiveViewGLviewActivity;
  }

  public void onNoteInfoLoaded(NoteInfoData paramNoteInfoData, boolean paramBoolean)
  {
    // When the scroll view is null the data is dropped and hasgetBitMapData stays false, so
    // TimelineBitmapRunnable keeps retrying; the boolean argument is ignored.
    if (this.activity.myHorizontalScrollView != null)
    {
      this.activity.myHorizontalScrollView.setNoteInfoData(paramNoteInfoData);
      this.activity.mNoteInfoData = paramNoteInfoData;
      this.activity.myHorizontalScrollView.scrollToTime(this.activity.currenTime);
      Log.v("", "事件bitmap返回！！");
      this.activity.hasgetBitMapData = true;
    }
  }
}
