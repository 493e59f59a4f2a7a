/*
 * Offers two choices: one opens the no-blue-LED screen (request 556) and the other opens the Wi-Fi
 * add screen (request 999). On return the request code decides what happens. Any return from 999
 * sets result 99 and finishes, and the entry screen treats 99 as a signal to finish too.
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

public class AddCarmeraFragmentYesOrNoActivity extends BaseActionBarActivity
		implements OnClickListener {

	private ImageView back;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		Log.i("wifi", "AddCarmeraFragmentYesOrNoActivity onActivityResult:" + requestCode + "," + resultCode);
		// Switches on requestCode, unlike the two screens that start this one, which switch on
		// resultCode.
		switch (requestCode)
		{
		case 556:
			if (resultCode == RESULT_OK)
				finish();
			break;
		case 999:
			// For example, entry to yes/no to Wi-Fi: when Wi-Fi returns, this screen sets 99 and
			// finishes, then the entry screen sees 99 and finishes too.
			setResult(99, null);
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adddevice_cameranoled_havebutton:
		{
			Intent intent = new Intent();
			intent.setClass(this, AddCarmeraNoBlueLedFragmentActivity.class);
			intent.putExtra("selectUID", "");
			// Coming back from this child closes this screen only on RESULT_OK.
			startActivityForResult(intent,556);
		}
		break;
		case R.id.adddevice_cameranoled_nobutton:
		{
			Intent intent = new Intent();
			intent.setClass(this, WIfiAddDeviceActivity.class);
			startActivityForResult(intent,999);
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
		setContentView(R.layout.adddevice_startconfig_scanition_yesnoas_activity);
		this.getActionBar().hide();
		
		findViewById(R.id.adddevice_cameranoled_havebutton).setOnClickListener(this);
		findViewById(R.id.adddevice_cameranoled_nobutton).setOnClickListener(this);
		
		back = (ImageView) findViewById(R.id.back_arrow);
		back.setBackgroundResource(R.drawable.ic_action_back);
		back.setVisibility(View.VISIBLE);
		findViewById(R.id.adddevice_startconfig_upbutton).setOnClickListener(this);
	}
}
