/*
 * Lets the user change one camera's password, volumes, install mode and record mode while it is
 * connected. onCreate finds the device and camera by the dev_uid extra, registers this activity
 * for camera replies and for the command-state callback, then asks for both volumes and the record
 * mode. Replies arrive on the camera's thread in receiveIOCtrlData and go to a main-looper
 * handler, which stores the volumes and selects the record mode. The password reply comes through
 * IOTCCMDStatecallback, which on success updates the camera, the database row and the cached
 * device. onDestroy removes the listener.
 */
package cn.sylato;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Spinner;

import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.db.DatabaseManager;
import cn.sylato.fragment.MainCameraFragment;
import cn.sylato.interfaceManager.IOTCCMDStateCallbackInterface_Manager;
import cn.sylato.interfaceManager.IOTCResultCallBackInterface;
import cn.sylato.manager.CameraManagerment;
import cn.sylato.widget.MyProgressBar;

import com.sylato.IOTC.AVIOCTRLDEFs;
import com.sylato.IOTC.Camera;
import com.sylato.IOTC.IOTCListener;
import com.sylato.IOTC.Packet;

/**
 * The camera's own settings: password, speaker and microphone volume, install mode and record
 * mode. Every change goes to the camera (or the database) at once.
 */
public class AdvancedSettingActivity extends BaseActivity implements IOTCListener, IOTCResultCallBackInterface {

	/**
	 * Static, so EditDeviceActivity can read it after this activity finishes. On a successful
	 * reply it is the value written to the camera, the database and the device.
	 */
	static String newPassword;
	/**
	 * EditDeviceActivity.onActivityResult reads and clears this flag. It is also cleared here when
	 * the camera rejects the password, so a failed change is not copied there.
	 */
	static boolean isModifyPassword;

	MyCamera mCamera;
	DeviceInfo mDevice;
	CameraManagerment mCameraManagerment = CameraManagerment.getInstance();
	View pnlVolumeSetting;
	Spinner spnRecordMode;
	int spvalue;
	int micvalue;
	boolean recordvalue;
	ProgressDialog progressDialog;
	MyProgressBar mProgressBar;

	/**
	 * Bound to the main looper, so replies posted from the camera's thread touch views only on the
	 * UI thread. msg.what is the IO control type and msg.obj is the raw payload.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			byte[] data = (byte[]) msg.obj;
			switch (msg.what) {
			case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETVOLUME_RESP:
				// Both volume replies carry the value as a little-endian int at offset 4. Either
				// reply closes the progress bar, so whichever of the two arrives first hides it.
				spvalue = Packet.byteArrayToInt_Little(data, 4);
				mProgressBar.dismiss();
				break;
			case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETMIC_RESP:
				micvalue = Packet.byteArrayToInt_Little(data, 4);
				mProgressBar.dismiss();
				break;
			case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETRECORD_RESP:
				// The spinner's positions are the camera's mode values.
				int mode = Packet.byteArrayToInt_Little(data, 4);
				// A mode outside the spinner's range is ignored and the current selection stays.
				if (mode >= 0 && mode < spnRecordMode.getCount())
					spnRecordMode.setSelection(mode);
				recordvalue = true;
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advanced_settings);
		String uid = getIntent().getStringExtra("dev_uid");
		mDevice = MainCameraFragment.getexistDevice(uid);
		mCamera = mCameraManagerment.getexistCamera(uid);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getText(R.string.text_change_password));
		mProgressBar = new MyProgressBar(this);

		findViewById(R.id.btnModifySecurityCode).setOnClickListener(new ChangePasswordClickListener(this));
		pnlVolumeSetting = findViewById(R.id.pnlVolumeSetting);
		pnlVolumeSetting.setOnClickListener(new VolumeSettingClickListener(this));
		Spinner spnInstallMode = (Spinner) findViewById(R.id.spnInstallMode);
		spnInstallMode.setSelection(mDevice.installmode);
		spnInstallMode.setOnItemSelectedListener(new InstallModeSelectedListener(this));
		spnRecordMode = (Spinner) findViewById(R.id.spnRecordMode);
		spnRecordMode.setOnItemSelectedListener(new RecordModeSelectedListener(this));
		findViewById(R.id.btnOK).setOnClickListener(new AdvancedSettingOkListener(this));
		findViewById(R.id.btnCancel).setOnClickListener(new AdvancedSettingQuitListener(this));

		// Registered before the camera check, so the command callback is set even when no camera
		// is found.
		IOTCCMDStateCallbackInterface_Manager.getInstance().setmCallback(this);
		// With no camera for this uid, nothing is requested and no replies arrive.
		if (mCamera != null) {
			mCamera.registerIOTCListener(this);
			initSpeakVolume();
			mCameraManagerment.userIPCGetRecord(mCamera.getmUID(), mDevice.getChannelIndex());
		}
	}

	/** Asks the camera for both volumes; the replies set spvalue and micvalue. */
	void initSpeakVolume() {
		mCameraManagerment.userGetIPCVolu(mCamera.getmUID(), mDevice.getChannelIndex());
		mCameraManagerment.userIPCGetMicVolu(mCamera.getmUID(), mDevice.getChannelIndex());
	}

	/** true from the OK button, false from the back button; the caller gets it as the result. */
	void quit(boolean ok) {
		setResult(ok ? RESULT_OK : RESULT_CANCELED);
		finish();
	}

	@Override
	public void onBackPressed() {
		quit(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops new camera replies from reaching this activity and its handler once
		// it is gone.
		if (mCamera != null)
			mCamera.unregisterIOTCListener(this);
		mProgressBar.dismiss();
		progressDialog.dismiss();
	}

	public void receiveFrameData(Camera camera, int avChannel, Bitmap bitmap) {
	}

	public void receiveFrameInfo(Camera camera, int avChannel, int width, int height, int frameRate, int onlineNm) {
	}

	public void receiveSessionInfo(Camera camera, int resultCode) {
	}

	public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
	}

	public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
		// Runs on the camera's thread. The payload is passed unchanged to the UI handler, keyed by
		// its IO type.
		handler.obtainMessage(avIOCtrlMsgType, data).sendToTarget();
	}

	/** The camera's answer to the password command. */
	@Override
	public void IOTCCMDStatecallback(int cmd, int result) {
		if (cmd != AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETPASSWORD_RESP)
			return;
		// A non-negative result means the camera accepted the password.
		if (result >= 0) {
			// The camera object, the stored row and the cached DeviceInfo are all updated. The
			// other database columns are written back unchanged from mDevice.
			mCamera.setPassword(newPassword);
			new DatabaseManager(this).updateDeviceInfoByDBID(mDevice.DBID, mDevice.UID, mDevice.nickName,
					mDevice.viewAccount, newPassword, mDevice.EventNotification, mDevice.getChannelIndex(), mDevice.isPublic);
			mDevice.viewPassword = newPassword;
			// This callback may not run on the UI thread, so the dialog and message calls are
			// posted to it.
			runOnUiThread(new Runnable() {
				public void run() {
					progressDialog.dismiss();
					getHelper().showMessage(R.string.tips_operation_successful);
				}
			});
		} else {
			isModifyPassword = false;
			runOnUiThread(new DismissProgressRunnable(this));
		}
	}
}
