/*
 * Both values are read from the default shared preferences on every call, so a setting changed
 * elsewhere applies to the next request; the string resources are used only while a key is unset.
 */
package cn.sylato.util;

import android.content.Context;
import android.preference.PreferenceManager;

import cn.sylato.R;

/**
 * Where the cloud server is and which account this app registers its cameras under: the
 * settings "cloud_server_url" and "cloud_account", whose defaults are the string resources of
 * the same names.
 */
public class CloudSetting {

	/** The server address with the path (such as "device/add") appended. */
	public static String url(Context context, String path) {
		// No separator is added between base and path, so the stored base must end with "/" for a
		// path such as "account/devices" to be joined correctly.
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("cloud_server_url", context.getString(R.string.cloud_server_url)) + path;
	}

	public static String account(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("cloud_account", context.getString(R.string.cloud_account));
	}
}
