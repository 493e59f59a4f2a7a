/*
 * Turns a tap on a camera row into an intent for the live view. It also builds the set of extras
 * that the menu pages reuse for their own screens.
 */
package cn.sylato.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.sylato.bean.DeviceInfo;

/**
 * A tap on a camera row opens the live view of that camera.
 */
class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	final MainCameraFragment MF;

	DeviceItemClickListener(MainCameraFragment mf) {
		MF = mf;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes DeviceList directly, so the adapter must show the cameras in
		// DeviceList order.
		MF.startActivity(cameraIntent((DeviceInfo) MainCameraFragment.DeviceList.get(position))
				.setClassName(MF.getActivity(), "cn.sylato.LiveViewGLviewActivity"));
	}

	/** The extras the camera screens read. */
	static Intent cameraIntent(DeviceInfo info) {
		return new Intent().putExtra("db_id", info.DBID).putExtra("dev_uid", info.UID)
				.putExtra("dev_nickName", info.nickName).putExtra("view_acc", info.viewAccount)
				.putExtra("view_pwd", info.viewPassword).putExtra("camera_channel", info.getChannelIndex());
	}
}
