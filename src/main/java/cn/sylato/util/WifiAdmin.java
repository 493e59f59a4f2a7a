/*
 * Holds the WifiManager from the application context and turns its connection info into a bare
 * SSID string.
 */
package cn.sylato.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reads the Wi-Fi network the phone is joined to.
 */
public class WifiAdmin {
	private final WifiManager mWifiManager;

	public WifiAdmin(Context context) {
		// Taken from the application context, so the manager holds no reference to a caller such
		// as an Activity.
		mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/** The SSID without the quotes Android puts around it, or "" when not joined. */
	public String getSSID() {
		WifiInfo info = mWifiManager.getConnectionInfo();
		String ssid = info == null ? null : info.getSSID();
		if (ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID))
			return "";
		// Only a surrounding pair of quotes is removed: "\"abc\"" becomes "abc", and an unquoted
		// SSID is returned unchanged.
		if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\""))
			ssid = ssid.substring(1, ssid.length() - 1);
		return ssid;
	}
}
