/*
 * Entry screen of the add-camera flow. Its buttons close the screen, open the yes/no screen
 * (request 99), open manual entry (request 0) or open a web page. Child screens report back
 * through onActivityResult, where a result code of 99 or 999 also finishes this screen. That lets
 * a completed flow unwind past it.
 */
package cn.sylato.adddevice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.adddevice.R;
import cn.sylato.base.BaseActionBarActivity;

public class AddCarmeraFragmentActivity extends BaseActionBarActivity
		implements OnClickListener {

	private TextView title;
	private ImageView back;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Log.i("wifi", "AddCameraFragmentActivity onActivityResult:" + requestCode + 
				"," + resultCode);
		// Switches on resultCode, not requestCode. For example, the yes/no screen sets 99 after
		// its Wi-Fi child returns, which finishes this screen, while RESULT_OK or a cancel leaves
		// it open.
		switch (resultCode) {
		case 99:
			finish();
			break;
		case 999:
			finish();
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.adddevice_startconfig_upbutton:
			finish();
			break;
		case R.id.adddevice_startconfig_scanition:
		case R.id.add_device_by_scans_and_barcodes:
		{
			Intent intent = new Intent();
			intent.setClass(this, AddCarmeraFragmentYesOrNoActivity.class);
			intent.putExtra("selectUID", "");
			startActivityForResult(intent, 99);
		}
		break;
		
		case R.id.adddevice_startconfig_button:
		case R.id.add_device_manually:
		{
			Intent intent = new Intent();
			intent.setClass(this, AddDeviceActivity.class);
			startActivityForResult(intent, 0);
		}
			break;
			
		case R.id.add_device_by_wired:
		{
			// Started without a result, so this page never reaches onActivityResult.
			Uri uri = Uri.parse("http://vendor.example/smartcam");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
		break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.title_add_device_manully);

		setContentView(R.layout.adddevice_startconfig_activity);
		// With the action bar hidden, the layout's back_arrow image and tv_title text stand in for
		// it.
		this.getActionBar().hide();
		
		findViewById(R.id.add_device_by_scans_and_barcodes).setOnClickListener(this);
		findViewById(R.id.add_device_manually).setOnClickListener(this);
		
		back = (ImageView) findViewById(R.id.back_arrow);
		back.setBackgroundResource(R.drawable.ic_action_back);
		back.setVisibility(View.VISIBLE);
		
		title = (TextView) findViewById(R.id.tv_title);
		title.setText(getString(R.string.title_add_device));
		
		findViewById(R.id.adddevice_startconfig_upbutton).setOnClickListener(this);
		findViewById(R.id.add_device_by_wired).setOnClickListener(this);

	}
}
