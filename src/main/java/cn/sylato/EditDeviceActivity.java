package cn.sylato;

import android.app.Activity;
import android.os.Bundle;

/**
 * Placeholder for the camera settings screen, which the settings work replaces; it closes at once
 * with no result.
 */
public class EditDeviceActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
