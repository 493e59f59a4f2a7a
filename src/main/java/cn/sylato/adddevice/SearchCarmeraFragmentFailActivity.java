/*
 * Shows the search-failed screen with two choices: retry through WIfiAddDeviceActivity, or open
 * AddCarmeraNoBlueLedFragmentActivity with an empty selectUID. Both are started for a result, and
 * onActivityResult uses the request code to decide whether this screen closes as well.
 */
package cn.sylato.adddevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.sylato.base.BaseActionBarActivity;

public class SearchCarmeraFragmentFailActivity extends BaseActionBarActivity implements View.OnClickListener{
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("wifi", "AddCarmeraFragmentYesOrNoActivity onActivityResult:"+requestCode+","+resultCode);
		switch(requestCode){
		// 999 is the retry button's request code (0x3e7). Whatever that flow returns, this screen
		// passes result code 99 with no data back to its own caller and closes.
		case 999:
			setResult(99,null);
			finish();
			break;
		// Any result other than RESULT_OK leaves this screen open so the user can choose again.
		case 0x22c:
			if (resultCode == Activity.RESULT_OK)
				finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_add_sys_retry:
			Intent intent = new Intent();
			intent.setClass(SearchCarmeraFragmentFailActivity.this, WIfiAddDeviceActivity.class);
			SearchCarmeraFragmentFailActivity.this.startActivityForResult(intent,0x3e7);
			break;
		case R.id.bt_add_sys_warning:
			Intent intent1 = new Intent();
			intent1.setClass(SearchCarmeraFragmentFailActivity.this,AddCarmeraNoBlueLedFragmentActivity.class);
			intent1.putExtra("selectUID", "");
			// 0x22c is 556; onActivityResult closes this screen when that flow returns RESULT_OK.
			SearchCarmeraFragmentFailActivity.this.startActivityForResult(intent1,0x22c);
			break;
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(R.string.fragment_conn_camera_title1);
        this.setContentView(R.layout.activity_add_carmera_no_carmera);
        findViewById(R.id.bt_add_sys_warning).setOnClickListener(this);
        findViewById(R.id.bt_add_sys_retry).setOnClickListener(this);
        
    }
}
