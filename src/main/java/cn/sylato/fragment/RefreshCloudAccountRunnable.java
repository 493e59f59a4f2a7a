/*
 * Looks up the selected camera among this account's cameras on the cloud server, sets its isPublic
 * flag from the matching entry and hands the device to MainCameraFragment.updateDevice.
 * SyncHttpClient makes the request block, so run() returns only after the answer has been handled.
 */
package cn.sylato.fragment;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.util.CloudSetting;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads this account's cameras from the cloud server and takes the selected camera's public flag
 * from it (false when the account doesn't hold the camera), then saves the camera. Runs off the
 * UI thread.
 */
class RefreshCloudAccountRunnable implements Runnable {
	final CameraMenuClickListener listener;

	RefreshCloudAccountRunnable(CameraMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		final MainCameraFragment MF = listener.MF;
		final DeviceInfo device = MF.selectedDevice;
		// The account is read from CloudSetting on every run, so a changed setting applies to the
		// next refresh.
		RequestParams params = new RequestParams("account", CloudSetting.account(MF.getActivity()));
		new SyncHttpClient().get(CloudSetting.url(MF.getActivity(), "account/devices"), params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				JSONArray devices = response.optJSONArray("devices");
				boolean isPublic = false;
				// A missing devices array leaves isPublic false; the loop does not stop at a
				// match, so the last entry with the UID wins.
				for (int i = 0; devices != null && i < devices.length(); i++) {
					JSONObject d = devices.optJSONObject(i);
					if (device.UID.equalsIgnoreCase(d.optString("uid")))
						isPublic = d.optBoolean("public");
				}
				// Only a JSON-object success reaches here; on failure the device is left as it was
				// and updateDevice is not called.
				device.isPublic = isPublic;
				MF.updateDevice(device);
			}
		});
	}
}
