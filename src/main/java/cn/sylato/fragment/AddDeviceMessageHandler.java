/*
 * Turns a message whose what is 33 into a live camera: it reads the device fields from the message
 * bundle, builds a camera and its list entry, connects the camera and refreshes the list and the
 * ongoing notification. Other codes are ignored, and any exception raised while handling is
 * printed, not thrown.
 */
package cn.sylato.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sylato.R;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.manager.CameraManagerment;

@SuppressLint("HandlerLeak")
class AddDeviceMessageHandler extends Handler {

	final MainCameraFragment cF;

	AddDeviceMessageHandler(MainCameraFragment fragment) {
		cF = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		try{
			if(msg.what == 33){
				cF.verifyCameraLimit();
				Bundle bd = msg.getData();
				long dev_db_id = bd.getLong("db_id");
				String dev_nickName = bd.getString("dev_nickname");
				String dev_uid = bd.getString("dev_uid");
				String view_acc = bd.getString("view_acc");
				String view_pwd = bd.getString("view_pwd");
				int camera_channel = bd.getInt("camera_channel");

				Log.i("wifi", " 添加设备: dev_nickName:"+dev_nickName + ",dev_uid:"+dev_uid + ",view_acc:"+view_acc + ",camera_channel:"+camera_channel);

				MyCamera camera = new MyCamera(dev_nickName, dev_uid, view_acc, view_pwd);
				DeviceInfo info = new DeviceInfo(dev_db_id, camera.getUUID(), dev_nickName, dev_uid, view_acc, view_pwd, "", 3, camera_channel, null);
				// Entry and camera are appended to their two lists in the same step, which keeps
				// DeviceList and CameraList index-aligned for code that looks both up by one
				// position, as the settings button does.
				MainCameraFragment.DeviceList.add(info);
				// The fragment is registered as listener before connect, so it is already attached
				// when the connection starts.
				camera.registerIOTCListener(cF);
				camera.connect(dev_uid);		
				camera.LastAudioMode=1;
				cF.mCameraManagerment.AddCameraItem(camera);
				cF.adapter.notifyDataSetChanged();

				String sNotificationText = "";
				// Uses the first string with the app name when CameraList is empty, otherwise the
				// second with the count; e.g. 2 cameras gives notification_text_2 formatted with
				// 2.
				if(CameraManagerment.CameraList.size() == 0)
					sNotificationText = String.format(cF.getText(R.string.notification_text_1).toString(), cF.getText(R.string.app_name).toString());
				else
					sNotificationText = String.format(cF.getText(R.string.notification_text_2).toString(), CameraManagerment.CameraList.size());
				cF.verifyCameraLimit();
				cF.startOnGoingNotification(sNotificationText);
			 }
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
}
