/*
 * Reconnect step for the live-view activity, posted on its handler. Each run increments
 * ConnectCount, and once the count passes 10 it shows a failure toast and closes the activity.
 * Otherwise it reschedules itself 5 s later, stops audio and all connections for the device, waits
 * 2 s, and starts a new connection with the device's view account and password.
 */
package cn.sylato;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

class ReconnectRunnable implements Runnable {
	final LiveViewGLviewActivity activity;
	
	ReconnectRunnable(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}
	public void run() {
		Log.v("main", "设备重连！！ConnectCount =" + activity.ConnectCount
				+ "----->>" + Thread.currentThread());
		activity.ConnectCount++;
		// 重连超过10次没有连接成功则退出
		if (activity.ConnectCount > 10) {
			Toast.makeText(activity,
					activity.getText(R.string.tips_connect_failed), Toast.LENGTH_SHORT).show();
			activity.quit(Activity.RESULT_OK);
			activity.finish();
		} else {
			// The next attempt is posted before the slow work, so the retry loop continues even if
			// a later step throws.
			activity.handler.postDelayed(this, 5000);
			Log.v("main", "设备重连！！StopPPPP =" + activity.ConnectCount
					+ "----->>" + Thread.currentThread());
			activity.StopAudio();
			activity.mCameraManagerment.userIPCStopAllPPP(activity.mDevUID);
			try {
				// Waits 2 s between stopping and restarting the connection; an interrupt is
				// silently ignored.
				Thread.sleep(2000);
			} catch (Exception ex) {
			}
			Log.v("main", "设备重连！！StartPPPP =" + activity.ConnectCount
					+ "----->>" + Thread.currentThread());
			activity.mCameraManagerment.StartPPPP(activity.mDevUID,
					activity.mDevice.viewAccount, activity.mDevice.viewPassword);
		}
	}
}
