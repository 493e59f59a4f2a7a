/*
 * Pre-fills the network name from WifiAdmin and the key saved under that name in PreferenceUtil,
 * then hands the buttons to listener classes that share the fields. toggleShowpsd applies
 * flag_showpsd to the key field. startDownload fetches a package file and opens the system
 * installer, and isSDCardValid says whether external storage is mounted.
 */
package cn.sylato.adddevice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import cn.sylato.base.BaseActionBarActivity;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.util.WifiAdmin;
import cn.sylato.widget.EditTextDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Takes the Wi-Fi name and key that SearchCarmeraFragmentActivity sends to a new camera as sound.
 * The name is the network the phone is on; the key is the one last used for that name.
 */
public class WIfiAddDeviceActivity extends BaseActionBarActivity {
	EditText edtSSID;
	EditTextDrawable edtKEY;
	Button btnOK;
	PreferenceUtil mPreferenceUtil;
	/**
	 * false means the key starts out hidden.
	 */
	boolean flag_showpsd = false;
	int flag = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.fragment_conn_camera_title1);
		setContentView(R.layout.setup_camera_config_wifi);
		getActionBar().hide();
		mPreferenceUtil = new PreferenceUtil(this);
		edtSSID = (EditText) findViewById(R.id.edtSSID);
		edtKEY = (EditTextDrawable) findViewById(R.id.edtKEY);
		btnOK = (Button) findViewById(R.id.btnOK);
		String ssid = new WifiAdmin(this).getSSID();
		edtSSID.setText(ssid);
		// The SSID itself is the preference key, so each network keeps its own saved Wi-Fi key.
		edtKEY.setText(mPreferenceUtil.getString(ssid));
		edtKEY.setDrawableListener(new PasswordVisibilityListener(this));
		WifiButtonClickListener buttons = new WifiButtonClickListener(this);
		btnOK.setOnClickListener(buttons);
		findViewById(R.id.btnCancel).setOnClickListener(buttons);
		findViewById(R.id.btnScan).setOnClickListener(new ScanQrClickListener(this));
		findViewById(R.id.back).setOnClickListener(new WifiFinishClickListener(this));
	}

	/** Shows or hides the key as flag_showpsd says, with the matching eye drawable. */
	void toggleShowpsd() {
		// TYPE_CLASS_TEXT must be combined with the variation, or the field does not become a text
		// field with that variation.
		edtKEY.setInputType(InputType.TYPE_CLASS_TEXT | (flag_showpsd
				? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
		edtKEY.setCompoundDrawablesWithIntrinsicBounds(0, 0, flag_showpsd ? R.drawable.psd_show : R.drawable.psd_hide, 0);
		// Changing the input type moves the cursor to the start, so it is put back at the end of
		// the key.
		edtKEY.setSelection(edtKEY.length());
	}

	boolean isSDCardValid() {
		// Only MEDIA_MOUNTED counts; read-only media counts as not usable.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/** Downloads the scanner package to external storage and opens it for installing. */
	void startDownload(String url) throws Exception {
		// The file takes the URL's last path segment as its name: .../tool.apk saves as tool.apk
		// in the app's external files directory.
		File file = new File(getExternalFilesDir(null), Uri.parse(url).getLastPathSegment());
		// This is blocking network I/O, so it must be called off the main thread.
		InputStream in = new URL(url).openStream();
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
		} finally {
			in.close();
			out.close();
		}
		// This MIME type makes the system offer the package installer.
		startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive"));
	}
}
