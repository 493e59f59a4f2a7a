/*
 * Click listener that forwards every click to the live view activity's changeCH method, ignoring
 * which view was clicked.
 */
package cn.sylato;

import android.view.View;

class ChannelClickListener
  implements View.OnClickListener
{
  final LiveViewGLviewActivity activity;

  ChannelClickListener(LiveViewGLviewActivity paramLiveViewGLviewActivity)
  {
    this.activity = paramLiveViewGLviewActivity;
  }

  public void onClick(View paramView)
  {
    this.activity.changeCH();
  }
}
