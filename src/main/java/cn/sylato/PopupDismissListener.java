/*
 * Dismiss listener that, on any popup dismissal, calls dismiss on the activity's mPopupWindowAdd
 * popup.
 */
package cn.sylato;

import android.widget.PopupWindow;

class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final LiveViewGLviewActivity activity;

  PopupDismissListener(LiveViewGLviewActivity paramLiveViewGLviewActivity)
  {
    this.activity = paramLiveViewGLviewActivity;
  }

  public void onDismiss()
  {
    this.activity.mPopupWindowAdd.dismiss();
  }
}
