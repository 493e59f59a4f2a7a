/*
 * Handles the live view popup's photo-grid button, copying the device's saved fields into the
 * intent extras.
 */
package cn.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PopupPhotoGridClickListener
  implements View.OnClickListener
{
  final LiveViewGLviewActivity activity;

  PopupPhotoGridClickListener(LiveViewGLviewActivity paramLiveViewGLviewActivity)
  {
    this.activity = paramLiveViewGLviewActivity;
  }

  /**
   * Takes a last snapshot, then opens the photo grid for this device. The bundle keys are what
   * PhotoGridActivity reads for UID, nickname, view credentials and channel. The popup closes
   * after the start request.
   */
  public void onClick(View paramView)
  {
    this.activity.lastsnap();
    Bundle localBundle = new Bundle();
    Intent localIntent = new Intent();
    localBundle.putString("dev_uid", this.activity.mDevice.UID);
    localBundle.putString("dev_nickName", this.activity.mDevice.nickName);
    localBundle.putString("view_acc", this.activity.mDevice.viewAccount);
    localBundle.putString("view_pwd", this.activity.mDevice.viewPassword);
    // The channel is whatever the device's getChannelIndex returns, which is the stored
    // ChannelIndex.
    localBundle.putInt("camera_channel", this.activity.mDevice.getChannelIndex());
    localIntent.putExtras(localBundle);
    // The intent names PhotoGridActivity explicitly. That screen uses dev_nickName as its title.
    localIntent.setClass(this.activity, PhotoGridActivity.class);
    this.activity.startActivity(localIntent);
    this.activity.mPopupWindowAdd.dismiss();
  }
}
