package cn.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens EditDeviceActivity for the current device with request code -11, passing UID, nickname,
 * view account, view password and channel index as extras, like OpenEditDeviceListener.
 */
class OpenEditDeviceWithFlagsListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;

	OpenEditDeviceWithFlagsListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		bundle.putString("dev_uid", activity.mDevice.UID);
		bundle.putString("dev_nickName", activity.mDevice.nickName);
		bundle.putString("view_acc", activity.mDevice.viewAccount);
		bundle.putString("view_pwd", activity.mDevice.viewPassword);
		bundle.putInt("camera_channel", activity.mDevice.getChannelIndex());
		intent.putExtras(bundle);
		// setFlags replaces all flags, leaving only the no-animation flag, so the screen change
		// has no transition.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.setClass(activity, EditDeviceActivity.class);
		activity.startActivityForResult(intent,
				-11);
	}
}
