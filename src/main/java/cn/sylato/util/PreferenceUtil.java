/*
 * Wraps the private "wifi_keys" preferences file: putString saves with apply, and getString
 * returns an empty string for a key that was never saved.
 */
package cn.sylato.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the app's shared preferences (the Wi-Fi key saved under each SSID).
 */
public class PreferenceUtil {
	private final SharedPreferences mPreferences;

	public PreferenceUtil(Context context) {
		mPreferences = context.getSharedPreferences("wifi_keys", Context.MODE_PRIVATE);
	}

	public void putString(String key, String value) {
		// apply returns before the write reaches disk, but a read right after it already sees the
		// new value.
		mPreferences.edit().putString(key, value).apply();
	}

	public String getString(String key) {
		return mPreferences.getString(key, "");
	}
}
