/*
 * Gives action-bar screens one ActivityHelper, created on the first getHelper call and reused
 * after that.
 */
package cn.sylato.base;

import com.actionbarsherlock.app.SherlockActivity;

public class BaseActionBarActivity extends SherlockActivity {
	private ActivityHelper helper;

	public ActivityHelper getHelper() {
		if (helper == null)
			helper = new ActivityHelper(this);
		return helper;
	}
}
