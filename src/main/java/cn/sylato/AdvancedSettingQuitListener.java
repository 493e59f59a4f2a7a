/*
 * Click handler that asks the advanced-settings activity to quit, always passing false to its quit
 * method.
 */
package cn.sylato;

import android.view.View;

class AdvancedSettingQuitListener implements View.OnClickListener {
	final AdvancedSettingActivity activity;
	
	AdvancedSettingQuitListener(final AdvancedSettingActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.quit(false);
	}
}
