/*
 * Handles the confirm button of the give-back dialog. It posts device/back for the fragment's
 * selected camera and reports the outcome through the fragment's helper.
 */
package cn.sylato.fragment;

import android.content.DialogInterface;

import cn.sylato.R;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Gives the selected camera back: the cloud server drops it from this account, so another
 * account may add it. The camera stays in the local list.
 */
class BackCameraConfirmListener implements DialogInterface.OnClickListener {
	final CameraMenuClickListener listener;

	BackCameraConfirmListener(CameraMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final MainCameraFragment MF = listener.MF;
		MF.postToServer("device/back", new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// The JSON state flag decides the message. true shows success; false or a missing
				// flag shows the give-back failure text.
				MF.getHelper().showMessage(response.optBoolean("state") ? R.string.tips_operation_successful
						: R.string.back_camera_failed);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
				MF.getHelper().showMessage(R.string.network_connection_error);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
				MF.getHelper().showMessage(R.string.network_connection_error);
			}
		});
	}
}
