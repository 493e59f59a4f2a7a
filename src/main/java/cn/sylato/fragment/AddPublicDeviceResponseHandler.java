package cn.sylato.fragment;

import android.util.Log;

import cn.sylato.R;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Handles the reply to a request to make a device public.
 */
class AddPublicDeviceResponseHandler extends TextHttpResponseHandler {

    final MainCameraFragment MF;

    AddPublicDeviceResponseHandler(MainCameraFragment mf) {
        super();
        MF = mf;
    }

    @Override
    public void onStart() {

        super.onStart();

        MF.mProgressBar.show();
    }

    @Override
    public void onSuccess(int code, Header[] headers, String response) {
        MF.mProgressBar.dismiss();
        Log.d("public", "addPublicDevice:" + response);
        // An empty body counts as success (the camera is then marked public and saved, as the cancel
        // handler does the other way); any non-empty body is reported as a network error.
        if (response.length() == 0) {
            MF.selectedDevice.isPublic = true;
            MF.updateDevice(MF.selectedDevice);
            MainCameraFragment.showAlert(MF.getActivity(), MF.getActivity().getText(R.string.app_name),
                    MF.getActivity().getText(R.string.page26_tips_share_camera_ok), MF.getActivity().getText(R.string.yes_str));
        } else
            MF.getHelper().showMessage(R.string.network_connection_error);
    }

    /**
     * Transport failure: dismisses the progress bar and shows the same network error.
     */
    @Override
    public void onFailure(int code, Header[] headers, String content, Throwable error) {
        MF.mProgressBar.dismiss();
        MF.getHelper().showMessage(R.string.network_connection_error);
        error.printStackTrace();
    }
}
