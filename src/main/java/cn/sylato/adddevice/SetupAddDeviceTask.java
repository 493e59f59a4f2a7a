/*
 * Runs off the UI thread. It starts a session with the factory admin login, sends the new
 * password, then waits on waitPasswordChanged until PasswordChangeCallback sets haschangePassword,
 * or until 15 s pass. Without success it only shows an error. With success it drops the temporary
 * camera, saves the database row, and sends the same bundle to the list handler and back as the
 * activity's result.
 */
package cn.sylato.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.sylato.bean.MyCamera;
import cn.sylato.db.DatabaseManager;
import cn.sylato.fragment.MainCameraFragment;
import cn.sylato.manager.CameraManagerment;

/**
 * Runs off the UI thread for SetupAddDeviceActivity: logs in to the new camera with its factory
 * login, sets the chosen password, waits for PasswordChangeCallback, then saves the camera and
 * hands it to the camera list as message 33 with the keys AddDeviceMessageHandler reads.
 */
class SetupAddDeviceTask implements Runnable {
	private static final long PASSWORD_TIMEOUT_MS = 15000;
	final SetupAddDeviceActivity activity;
	private final String uid, pwd, name;

	SetupAddDeviceTask(SetupAddDeviceActivity activity, String uid, String pwd, String name) {
		this.activity = activity;
		this.uid = uid;
		this.pwd = pwd;
		this.name = name;
	}

	@Override
	public void run() {
		// The flag is reset before the wait, so a flag left over from an earlier run cannot count
		// as success.
		activity.haschangePassword = false;
		// The lock is held while the commands are sent, so a notify from a callback that takes the
		// same lock cannot come before the wait begins and be lost.
		synchronized (activity.waitPasswordChanged) {
			activity.mCameraManagerment.StartPPPP(uid, "admin", "admin");
			activity.mCameraManagerment.userIPCSetPassWord(uid, "admin", pwd, name);
			try {
				// Waits at most 15 s. After a timeout or an interrupt, haschangePassword alone
				// decides the outcome.
				activity.waitPasswordChanged.wait(PASSWORD_TIMEOUT_MS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (!activity.haschangePassword) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.progressDialog.dismiss();
					activity.getHelper().showMessage(R.string.password_has_error);
				}
			});
			return;
		}
		// The list makes its own camera for this UID.
		MyCamera camera = activity.mCameraManagerment.getexistCamera(uid);
		camera.disconnect();
		CameraManagerment.CameraList.remove(camera);
		// The row stores account admin and the new password, so later connections use that login.
		long id = new DatabaseManager(activity).addDevice(name, uid, "", "", "admin", pwd, 3, 0, activity.faceDirection);
		Bundle b = new Bundle();
		b.putLong("db_id", id);
		b.putString("dev_nickname", name);
		b.putString("dev_uid", uid);
		b.putString("view_acc", "admin");
		b.putString("view_pwd", pwd);
		b.putInt("camera_channel", 1);
		// Message 33 carries the bundle to MainCameraFragment's addDeviceHandler, which adds the
		// camera to the list.
		Message msg = ((Handler) MainCameraFragment.getInstance().addDeviceHandler).obtainMessage(33);
		msg.setData(b);
		msg.sendToTarget();
		Intent it = new Intent();
		it.putExtras(b);
		// The same bundle goes back as the extras of the result that ResultFinisherRunnable sets.
		activity.runOnUiThread(new ResultFinisherRunnable(this, it));
	}
}
