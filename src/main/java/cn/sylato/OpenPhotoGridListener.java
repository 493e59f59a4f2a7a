/*
 * Opens PhotoGridActivity for the current device. It passes the same extras as the edit screen:
 * UID, nickname, view account, view password and channel index.
 */
package cn.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenPhotoGridListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;

	OpenPhotoGridListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		// lastsnap is called first, before the extras are built and the grid activity is launched.
		activity.lastsnap();
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		bundle.putString("dev_uid", activity.mDevice.UID);
		bundle.putString("dev_nickName", activity.mDevice.nickName);
		bundle.putString("view_acc", activity.mDevice.viewAccount);
		bundle.putString("view_pwd", activity.mDevice.viewPassword);
		bundle.putInt("camera_channel", activity.mDevice.getChannelIndex());
		intent.putExtras(bundle);
		intent.setClass(activity, PhotoGridActivity.class);
		activity.startActivity(intent);
	}
}
