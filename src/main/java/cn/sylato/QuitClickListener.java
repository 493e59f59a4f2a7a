/*
 * Click listener that closes the live view activity through its quit method, whatever view was
 * clicked.
 */
package cn.sylato;

import android.app.Activity;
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
    // Leaves the live view with RESULT_OK.
    this.activity.quit(Activity.RESULT_OK);
  }
}
