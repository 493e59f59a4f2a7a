package cn.sylato;

import android.view.View;

class QuitClickListener
  implements View.OnClickListener
{
  final LiveViewGLviewActivity activity;

  QuitClickListener(LiveViewGLviewActivity paramLiveViewGLviewActivity)
  {
    this.activity = paramLiveViewGLviewActivity;
  }

  public void onClick(View paramView)
  {
    // Leaves the live view, passing -1 to quit.
    this.activity.quit(-1);
  }
}
