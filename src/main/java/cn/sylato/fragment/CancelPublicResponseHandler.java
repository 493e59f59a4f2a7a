/*
 * Handles the HTTP reply to a request to make the selected camera private again, showing the
 * fragment's progress bar while it runs. A reply containing "successful" clears isPublic and saves
 * the device; any other body, or none, shows the failure message, and a transport failure shows
 * the network error.
 */
package cn.sylato.fragment;

import android.util.Log;

import cn.sylato.R;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class CancelPublicResponseHandler extends TextHttpResponseHandler {

	final MainCameraFragment MF;

	CancelPublicResponseHandler(MainCameraFragment fragment) {
		super();
		MF = fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		MF.mProgressBar.show();
	}

	@Override
	public void onSuccess(int code, Header[] headers, String response) {
		MF.mProgressBar.dismiss();
		Log.d("response", response);
		if(response!=null&&response.indexOf("successful")!=-1){
			MF.selectedDevice.isPublic = false;
			MF.updateDevice(MF.selectedDevice);
			MF.getHelper().showMessage(R.string.request_cancel_make_device_public_successful);
		}else
			MF.getHelper().showMessage(R.string.request_cancel_make_device_public_failed);
	}


	@Override
	public void onFailure(int code, Header[] headers, String content, Throwable error) {
		MF.mProgressBar.dismiss();
		MF.getHelper().showMessage(R.string.network_connection_error);
		error.printStackTrace();
	}
}
