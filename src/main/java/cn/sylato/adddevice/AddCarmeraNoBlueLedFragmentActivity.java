/*
 * Screen reached from the yes/no step. Its buttons open a new yes/no screen (request 556), open
 * manual entry (request 0) or close the screen. Only the up button gets a listener in onCreate.
 */
package cn.sylato.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import cn.sylato.adddevice.R;
import cn.sylato.base.BaseActionBarActivity;

public class AddCarmeraNoBlueLedFragmentActivity extends
		BaseActionBarActivity implements OnClickListener {

	private ImageView back;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Log.i("wifi", "AddCameraFragmentActivity onActivityResult:" + requestCode + 
				"," + resultCode);
		// RESULT_OK, or 99 from the yes/no step after the Wi-Fi screen, closes this screen; any
		// other result leaves it open.
		switch (resultCode) {
		case 99:
		case RESULT_OK:
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adddevice_startconfig_scanition:
		case R.id.add_device_by_scans_and_barcodes:
		{
			Intent intent = new Intent();
			intent.setClass(this, AddCarmeraFragmentYesOrNoActivity.class);
			intent.putExtra("selectUID", "");
			// Pushes a fresh yes/no screen on top. If that screen's Wi-Fi branch returns, it hands
			// back 99, which closes this screen. The yes/no screen below then gets 99 rather than
			// RESULT_OK and stays open.
			startActivityForResult(intent,556);
		}
		break;
		case R.id.adddevice_startconfig_button:
			{
			Intent intent = new Intent();
			intent.setClass(this, AddDeviceActivity.class);
			startActivityForResult(intent,0);
			}
			break;
		case R.id.adddevice_startconfig_upbutton:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.title_add_device_manully);
		setContentView(R.layout.adddevice_startconfig_scanition_btnled_activity);
		this.getActionBar().hide();
		
		back = (ImageView) findViewById(R.id.back_arrow);
		back.setBackgroundResource(R.drawable.ic_action_back);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.adddevice_startconfig_upbutton).setOnClickListener(this);
	}
}
