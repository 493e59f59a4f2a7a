/*
 * Wraps the screen's Context so the screen can show toasts and read strings. Toasts made from a
 * resource id or from text are short; only showMessageLong shows a long one.
 */
package cn.sylato.base;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts and strings for a screen, reached through getHelper().
 */
public class ActivityHelper {
	private final Context context;

	public ActivityHelper(Context context) {
		this.context = context;
	}

	public void showMessage(int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public void showMessage(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public void showMessageLong(String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public String getString(int resId) {
		return context.getString(resId);
	}
}
