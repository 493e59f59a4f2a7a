/*
 * Wires the add-camera buttons to listener classes that share this screen's fields: edtUID, the
 * progress dialog and bar, the LAN result list, searchResults and the LanSearchHandler.
 * onActivityResult handles two request codes: 0 fills the UID field from a scan, and 9999 posts
 * the checked camera to the server. A Wi-Fi state receiver lives exactly as long as the screen.
 */
package cn.sylato.adddevice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import cn.sylato.base.BaseActionBarActivity;
import cn.sylato.util.CloudSetting;
import cn.sylato.widget.MyProgressBar;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.tutk.IOTC.st_LanSearchInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a camera by typed UID, LAN search or QR scan. The camera's name and password are checked
 * by LoginAddDeviceActivity (request 9999), then the camera is registered with the cloud server
 * and the new row comes back as this screen's RESULT_OK extras.
 */
public class AddDeviceActivity extends BaseActionBarActivity {
	EditText edtUID;
	ProgressDialog progressdlg;
	MyProgressBar mProgressBar;
	/**
	 * Raw list of LanDevice rows, which LanDeviceAdapter reads by position.
	 */
	List list = new ArrayList();
	st_LanSearchInfo2[] searchResults;
	Handler handler = new LanSearchHandler(this);
	private PlaceholderReceiver receiver = new PlaceholderReceiver(this, null);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.title_add_device);
		setContentView(R.layout.setup_add_device);
		getActionBar().hide();
		progressdlg = new ProgressDialog(this);
		mProgressBar = new MyProgressBar(this);
		edtUID = (EditText) findViewById(R.id.edtUID);
		findViewById(R.id.btnAddByUid).setOnClickListener(new AddByUidClickListener(this));
		findViewById(R.id.btnScan).setOnClickListener(new CaptureClickListener(this));
		findViewById(R.id.btnLanSearch).setOnClickListener(new LanSearchClickListener(this));
		findViewById(R.id.back).setOnClickListener(new AddDeviceFinishClickListener(this));
		findViewById(R.id.btnCancel).setOnClickListener(new AddDeviceCancelListener(this));
		// This registration pairs with the unregister call in onDestroy. Unregistering a receiver
		// that was never registered throws, so the two calls must stay matched.
		registerReceiver(receiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		// Both dialogs are dismissed before the window goes, so none is left showing on a
		// destroyed screen.
		progressdlg.dismiss();
		mProgressBar.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			progressdlg.dismiss();
			// The scanned text is trimmed before it fills the field. A cancelled scan or missing
			// data leaves the field as it was.
			if (resultCode == RESULT_OK && data != null)
				edtUID.setText(data.getStringExtra("result").trim());
		} else if (requestCode == 9999 && resultCode == RESULT_OK) {
			// Only RESULT_OK from the login check continues. The name, UID and password come from
			// that screen's result extras.
			addDeviceToServer(data.getStringExtra("dev_nickName"), data.getStringExtra("dev_uid"),
					data.getStringExtra("view_pwd"));
		}
	}

	/** The Wi-Fi pairing of a camera not on the network yet (btnWifi). */
	public void openWifiSetup(View v) {
		startActivity(new Intent(this, AddCarmeraFragmentActivity.class));
	}

	/** Registers the camera under this app's account; AddDeviceToServerHandler saves it. */
	void addDeviceToServer(String nickname, String uid, String viewPassword) {
		// The post sends only account, uid and name. The view password and the trailing 2 go to
		// AddDeviceToServerHandler, for use once the server answers.
		RequestParams params = new RequestParams();
		params.put("account", CloudSetting.account(this));
		params.put("uid", uid);
		params.put("name", nickname);
		new AsyncHttpClient().post(CloudSetting.url(this, "device/add"), params,
				new AddDeviceToServerHandler(this, nickname, uid, viewPassword, 2));
	}
}
