/*
 * Reconnects each registered camera in turn on a background thread, then clears the fragment's
 * isOver flag so a new reconnect can begin. For index i it pairs the camera in CameraList with the
 * device at the same index in DeviceList. Both lists must therefore keep the same order, and
 * DeviceList must be at least as long as CameraList.
 */
package cn.sylato.fragment;

import android.util.Log;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.manager.CameraManagerment;

class ReconnectMenuThread extends Thread {
	final ReconnectMenuListener listener;

	ReconnectMenuThread(ReconnectMenuListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Log.d("test",
				"zhaogenghuai:onMenuItemClick go into CameraList.get(i).disconnect()");
		for (int i = 0;; i++) {
			// The size is read again on each pass, and isOver is cleared only when the loop
			// reaches the end.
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
			// After the camera starts, four userIPC queries are sent for its UID before the next
			// camera.
			listener.fragment.mCameraManagerment
					.userIPCDeviceInfo(((MyCamera) CameraManagerment.CameraList.get(i)).getmUID());
			listener.fragment.mCameraManagerment
					.userIPCGetSupportStream(((MyCamera) CameraManagerment.CameraList.get(i)).getmUID());
			listener.fragment.mCameraManagerment
					.userIPCGetAudioOutFormat(((MyCamera) CameraManagerment.CameraList.get(i)).getmUID());
			listener.fragment.mCameraManagerment
					.userIPCGetTimeZone(((MyCamera) CameraManagerment.CameraList.get(i)).getmUID());
			// Waits 200 ms between cameras, so five cameras add about one second on top of
			// connection time.
			try {
				sleep(200L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
