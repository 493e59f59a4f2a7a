/*
 * Shows the nickname and view password from the caller's extras. The public checkbox appears only
 * when the caller sent a camera_public value. Saving rejects an empty name or password, updates
 * the device's database row and returns the caller's extras with the edited values put in. The
 * Advance button opens AdvancedSettingActivity with the same extras. A password changed there is
 * copied into the field through that class's static fields, so the next save keeps it.
 */
package cn.sylato;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.sylato.base.BaseActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.db.DatabaseManager;
import cn.sylato.fragment.MainCameraFragment;

/**
 * Edits a camera's name and view password. Saving writes the database and hands the changes,
 * with the public flag, back to the caller under the keys it sent them.
 */
public class EditDeviceActivity extends BaseActivity {

	/**
	 * Request code that marks results coming back from AdvancedSettingActivity.
	 */
	static final int REQUEST_ADVANCED_SETTING = 3;

	/**
	 * The caller's extras, kept for the activity's lifetime. They fill the fields, are passed on
	 * to the advanced settings and form the base of the result.
	 */
	private Bundle extras;
	EditText edtNickName;
	EditText edtSecurityCode;
	CheckBox chkPublic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.edit_device_title);
		setContentView(R.layout.edit_device);
		extras = getIntent().getExtras();
		edtNickName = (EditText) findViewById(R.id.edtNickName);
		edtSecurityCode = (EditText) findViewById(R.id.edtSecurityCode);
		chkPublic = (CheckBox) findViewById(R.id.chkPublic);
		edtNickName.setText(extras.getString("dev_nickName"));
		edtSecurityCode.setText(extras.getString("view_pwd"));
		// Only the camera list sends the public flag; from the live view it is not shown.
		if (extras.containsKey("camera_public"))
			chkPublic.setChecked(extras.getInt("camera_public") == 1);
		else
			chkPublic.setVisibility(View.GONE);

		findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
		findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btnAdvance).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(EditDeviceActivity.this, AdvancedSettingActivity.class);
				intent.putExtras(extras);
				startActivityForResult(intent, REQUEST_ADVANCED_SETTING);
			}
		});
	}

	/**
	 * A password changed on the camera in the advanced settings replaces the one shown here, so
	 * saving does not write the old one back.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The static flag is checked regardless of resultCode, so a password changed before the
		// user backs out still replaces the field. Clearing it stops a later return from applying
		// it again.
		if (requestCode == REQUEST_ADVANCED_SETTING && AdvancedSettingActivity.isModifyPassword) {
			edtSecurityCode.setText(AdvancedSettingActivity.newPassword);
			AdvancedSettingActivity.isModifyPassword = false;
		}
	}

	void save() {
		String name = edtNickName.getText().toString().trim();
		// Trimmed, so a password made only of spaces counts as empty, and leading or trailing
		// spaces are never saved.
		String pwd = edtSecurityCode.getText().toString().trim();
		if (name.length() == 0) {
			getHelper().showMessage(R.string.page7_tips_camera_name);
			return;
		}
		if (pwd.length() == 0) {
			getHelper().showMessage(R.string.page7_tips_dev_security_code);
			return;
		}
		// The public flag is saved once the server has taken it, by the camera list.
		DeviceInfo device = MainCameraFragment.getexistDevice(extras.getString("dev_uid"));
		new DatabaseManager(this).updateDeviceInfoByDBID(device.DBID, device.UID, name, device.viewAccount, pwd,
				device.EventNotification, device.getChannelIndex(), device.isPublic);

		// Copying the extras keeps every key the caller sent, such as dev_uid. The three edited
		// values overwrite their keys, and camera_public is written even when the checkbox was
		// hidden.
		Bundle result = new Bundle(extras);
		result.putString("dev_nickName", name);
		result.putString("view_pwd", pwd);
		result.putInt("camera_public", chkPublic.isChecked() ? 1 : 0);
		setResult(RESULT_OK, new Intent().putExtras(result));
		finish();
	}
}
