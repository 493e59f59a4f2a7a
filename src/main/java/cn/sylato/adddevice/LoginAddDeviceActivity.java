/*
 * Builds a throwaway MyCamera from the form, connects it, starts channel 0 as admin, then waits
 * for the channel result or a 20 s timeout. receiveChannelInfo forwards the result code to a
 * handler on the main looper, so all outcome handling and teardown run on the main thread. A
 * non-null checkCamera marks a check in progress. endCheck clears it, unregisters the listener and
 * disconnects, and handleMessage or onDestroy calls it, whichever comes first.
 */
package cn.sylato.adddevice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sylato.base.BaseActionBarActivity;
import cn.sylato.bean.MyCamera;
import cn.sylato.widget.MyProgressBar;

import com.sylato.IOTC.Camera;
import com.sylato.IOTC.IOTCListener;

/**
 * Asks the name and view password of the camera in selectUID and checks them by connecting and
 * logging in to it. A good login returns RESULT_OK with dev_nickName, dev_uid and view_pwd; a
 * refused one stays here with its message.
 */
public class LoginAddDeviceActivity extends BaseActionBarActivity
		implements View.OnClickListener, IOTCListener, Handler.Callback {
	/**
	 * If no answer comes first, message 419432 arrives after 20 s. It falls into the last branch
	 * of handleMessage, the generic connection-failed message.
	 */
	private static final long CHECK_TIMEOUT_MS = 20000;
	private String selectUID;
	private EditText edtName, edtPwd;
	private MyCamera checkCamera;
	private MyProgressBar mProgressBar;
	private final Handler handler = new Handler(Looper.getMainLooper(), this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.title_add_device);
		setContentView(R.layout.setup_add_newdevice);
		selectUID = getIntent().getStringExtra("selectUID");
		((TextView) findViewById(R.id.uid)).setText(selectUID);
		edtName = (EditText) findViewById(R.id.edtName);
		edtPwd = (EditText) findViewById(R.id.edtPwd);
		mProgressBar = new MyProgressBar(this);
		mProgressBar.setMessage(getText(R.string.adddevice_checking));
		findViewById(R.id.btnOK).setOnClickListener(this);
		findViewById(R.id.btnCancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnCancel) {
			finish();
			return;
		}
		String name = edtName.getText().toString().trim();
		// Unlike the name, the password is not trimmed, so leading or trailing spaces count as
		// part of it.
		String pwd = edtPwd.getText().toString();
		if (name.length() == 0) {
			getHelper().showMessage(R.string.page7_tips_camera_name);
		} else if (pwd.length() == 0) {
			getHelper().showMessage(R.string.page7_tips_dev_security_code);
		} else if (checkCamera == null) {
			mProgressBar.show();
			checkCamera = new MyCamera(name, selectUID, "admin", pwd);
			checkCamera.registerIOTCListener(this);
			checkCamera.connect(selectUID);
			checkCamera.start(0, "admin", pwd);
			handler.sendEmptyMessageDelayed(419432, CHECK_TIMEOUT_MS);
		}
	}

	/** The login's outcome, on the UI thread. */
	@Override
	public boolean handleMessage(Message msg) {
		// A message that arrives after endCheck finds checkCamera null and is dropped. For
		// example, a channel result that comes after the timeout has already been handled.
		if (checkCamera == null)
			return true;
		handler.removeMessages(419432);
		mProgressBar.dismiss();
		// Teardown happens before the branches, so every outcome disconnects the test camera. On
		// success the result is read from the form fields, not from the camera.
		endCheck();
		if (msg.what == 419426) {
			Intent data = new Intent();
			data.putExtra("dev_nickName", edtName.getText().toString().trim());
			data.putExtra("dev_uid", selectUID);
			data.putExtra("view_pwd", edtPwd.getText().toString());
			setResult(RESULT_OK, data);
			finish();
		} else if (msg.what == 419429) {
			getHelper().showMessage(R.string.page26_connstus_wrong_password);
		} else if (msg.what == 419428) {
			getHelper().showMessage(R.string.page17_connstus_unknown_device);
		} else {
			getHelper().showMessage(R.string.page26_page8_MyCameraFragment_connstus_connection_failed);
		}
		return true;
	}

	private void endCheck() {
		MyCamera camera = checkCamera;
		// The field is cleared before disconnecting, so checkCamera is null from the moment
		// teardown starts.
		checkCamera = null;
		camera.unregisterIOTCListener(this);
		camera.disconnect();
	}

	@Override
	protected void onDestroy() {
		handler.removeMessages(419432);
		mProgressBar.dismiss();
		if (checkCamera != null)
			endCheck();
		super.onDestroy();
	}

	@Override
	public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
		// The result code itself becomes the message's what, which handleMessage compares
		// directly.
		handler.sendEmptyMessage(resultCode);
	}

	@Override
	public void receiveSessionInfo(Camera camera, int resultCode) {
	}

	@Override
	public void receiveFrameData(Camera camera, int avChannel, Bitmap bitmap) {
	}

	@Override
	public void receiveFrameInfo(Camera camera, int avChannel, int width, int height, int frameRate, int onlineNm) {
	}

	@Override
	public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
	}
}
