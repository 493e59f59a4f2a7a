/*
 * Looks up the DeviceInfo and MyCamera whose IDs match the message's requestDevice value, ignoring
 * case, and acts on the message type. A device-info response can open the SD card format dialog,
 * and an event report raises a notification. The device's Mode is then copied from the camera's
 * session mode and the list adapter is refreshed. A message is ignored unless both a matching
 * device and a matching camera exist. Any exception is printed and swallowed.
 */
package cn.sylato.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.manager.CameraManagerment;

import com.sylato.IOTC.AVIOCTRLDEFs;
import com.sylato.IOTC.Packet;

class DeviceMessageHandler extends Handler {
	final MainCameraFragment fragment;

	DeviceMessageHandler(MainCameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		try {
			String uid;
			int msgType;
			Bundle bundle = message.getData();
			uid = bundle.getString("requestDevice");
			DeviceInfo myDeviceInfo = null;
			// The first match wins, and if nothing matches myDeviceInfo stays null.
			for (int i = 0; i < MainCameraFragment.DeviceList.size(); i++) {
				if (((DeviceInfo) MainCameraFragment.DeviceList.get(i)).UID.equalsIgnoreCase(uid)) {
					myDeviceInfo = (DeviceInfo) MainCameraFragment.DeviceList.get(i);
					break;
				}
			}
			MyCamera myCamera = null;
			for (int i = 0; i < CameraManagerment.CameraList.size(); i++) {
				if (((MyCamera) CameraManagerment.CameraList.get(i)).getUUID().equalsIgnoreCase(uid)) {
					myCamera = (MyCamera) CameraManagerment.CameraList.get(i);
					break;
				}
			}
			if (myDeviceInfo != null && myCamera != null) {
				switch (message.what) {
				case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_RESP:
					byte[] data = bundle.getByteArray("data");
					// Reads a little-endian int starting at byte 40 of the response payload.
					msgType = Packet.byteArrayToInt_Little(data, 40);
					// The dialog opens only when this value is -1, the camera reports format
					// support for index 0, and the device's ShowTipsForFormatSDCard flag is set.
					if (msgType == -1) {
						if ((myCamera != null)
								&& (myCamera.getSDCardFormatSupported(0))) {
							if ((myDeviceInfo != null)
									&& (myDeviceInfo.ShowTipsForFormatSDCard)) {
								fragment.showSDCardFormatDialog(myCamera,
										myDeviceInfo);
							}
						}
					}
					break;
				case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_EVENT_REPORT:
					byte[] byteBuffer = new byte[8];
					// The event payload is read at three places: its first 8 bytes, the channel as
					// an int at offset 12 and the event type as an int at offset 16.
					System.arraycopy(message.peekData().getByteArray("data"), 0, byteBuffer, 0, 8);
					AVIOCTRLDEFs.STimeDay stTime = new AVIOCTRLDEFs.STimeDay(byteBuffer);
					
					int channel = Packet.byteArrayToInt_Little(message.peekData().getByteArray("data"), 12);
					msgType = Packet.byteArrayToInt_Little(message.peekData().getByteArray("data"), 16);
					// Event types 4 and 6 raise no notification, and every other type does.
					if ((msgType != 6) && (msgType != 4)) {
						this.fragment.showNotification(myDeviceInfo, channel,
								msgType, System.currentTimeMillis());
					}

				}
				if (myDeviceInfo != null && myCamera != null) {
					myDeviceInfo.Mode = myCamera.getSessionMode();
				}
				this.fragment.adapter.notifyDataSetChanged();
				super.handleMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
