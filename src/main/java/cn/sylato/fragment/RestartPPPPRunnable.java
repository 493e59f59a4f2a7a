/*
 * Restarts one device's connection through the CameraManagerment singleton. It stops the
 * connection, sleeps 1.5 seconds on whatever thread runs it, then starts again with the device's
 * UID and stored view credentials.
 */
package cn.sylato.fragment;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.manager.CameraManagerment;

class RestartPPPPRunnable implements Runnable {
	final MainCameraFragment fragment;
	private final DeviceInfo info;

	RestartPPPPRunnable(MainCameraFragment fragment, DeviceInfo info) {
		this.fragment = fragment;
		this.info = info;
	}

	@Override
	public void run() {
		CameraManagerment.getInstance().StopPPPP(info.UID);
		try {
			Thread.sleep(1500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		CameraManagerment.getInstance().StartPPPP(info.UID,
				info.viewAccount, info.viewPassword);
	}
}
