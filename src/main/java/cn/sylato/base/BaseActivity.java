/*
 * The same lazily created ActivityHelper, for screens built on plain Activity.
 */
package cn.sylato.base;

import android.app.Activity;

public class BaseActivity extends Activity {
	private ActivityHelper helper;

	public ActivityHelper getHelper() {
		if (helper == null)
			helper = new ActivityHelper(this);
		return helper;
	}
}
