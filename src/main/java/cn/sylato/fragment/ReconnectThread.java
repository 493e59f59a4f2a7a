/*
 * Does the same per-camera disconnect, connect and start pass as ReconnectMenuThread, but without
 * the device queries. Cameras and devices are matched by list index, and isOver is cleared once
 * every camera has been handled.
 */
package cn.sylato.fragment;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.manager.CameraManagerment;

class ReconnectThread extends Thread {
	final ReconnectClickListener listener;

	ReconnectThread(ReconnectClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		for (int i = 0;; i++) {
			if (i >= CameraManagerment.CameraList.size()) {
				listener.fragment.isOver = false;
				return;
			}
			((MyCamera) CameraManagerment.CameraList.get(i)).disconnect();
			((MyCamera) CameraManagerment.CameraList.get(i))
					.connect(((DeviceInfo) MainCameraFragment.DeviceList.get(i)).UID);
			((MyCamera) CameraManagerment.CameraList.get(i)).start(0,
					((DeviceInfo) MainCameraFragment.DeviceList.get(i)).viewAccount,
					((DeviceInfo) MainCameraFragment.DeviceList.get(i)).viewPassword);
			try {
				// Pauses 200 ms between cameras to space out the reconnects.
				sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
