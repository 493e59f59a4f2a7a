/*
 * Applies a connection-state code to the live-view activity: six of the eight listed codes set its
 * status string, one shows the loading progress bar and one restarts the stream along with display
 * and audio. DeviceStateHandler builds one for the device on screen after updating the shared
 * record, then posts it with runOnUiThread. It reads and writes the activity's fields directly,
 * and any code the switch does not list, such as 419431, changes nothing.
 */
package cn.sylato;

import android.view.View;
import android.widget.ProgressBar;

import cn.sylato.bean.DeviceInfo;

/**
 * Runs on the UI thread and turns the device_connect_state stored when it was made into status
 * text or view changes, so each callback's state is handled even if a later one replaced it.
 */
class ConnStatusUpdater implements Runnable {
    final DeviceStateHandler outer;
    private final DeviceInfo deviceInfo;
    private final int state;

    ConnStatusUpdater(DeviceStateHandler outer, DeviceInfo deviceInfo) {
        this.outer = outer;
        this.deviceInfo = deviceInfo;
        this.state = deviceInfo.device_connect_state;
    }

    @Override
    public void run() {
        switch (state) {
            case 419425:
                // The connecting text is applied only while the channel is not connected, so a
                // late callback arriving after the channel is up leaves mConnStatus as it was.
                if (!outer.activity.mCameraManagerment.userIPCisChannelConnected(outer.activity.mDevUID)) {
                    outer.activity.mConnStatus = outer.activity.getText(R.string.page26_page8_connstus_connecting).toString();
                }
                break;
            case 419426:
                // The reverse guard: the connected text is applied only once the manager confirms
                // the channel, so the string never runs ahead of the actual channel state.
                if (outer.activity.mCameraManagerment.userIPCisChannelConnected(outer.activity.mDevUID)) {
                    outer.activity.mConnStatus = outer.activity.getText(R.string.page8_connstus_connected).toString();
                }
                break;
            case 419427:
                outer.activity.mConnStatus = outer.activity.getText(R.string.page8_connstus_disconnect).toString();
                break;
            case 419428:
                outer.activity.mConnStatus = outer.activity.getText(R.string.page8_connstus_unknown_device).toString();
                // Asks Android to prepare the options menu again, so it reflects the new status.
                outer.activity.invalidateOptionsMenu();
                break;
            case 419429:
                outer.activity.mConnStatus = outer.activity.getText(R.string.page8_connstus_wrong_password).toString();
                break;
            case 419430:
                // The bar is looked up by id on first use and cached in the activity field; either
                // way it is shown and raised above its sibling views.
                if (outer.activity.mProgressBar != null) {
                    outer.activity.mProgressBar.setVisibility(View.VISIBLE);
                    outer.activity.mProgressBar.bringToFront();
                } else {
                    outer.activity.mProgressBar = (ProgressBar) outer.activity.findViewById(R.id.liveview_glview_loading);
                    outer.activity.mProgressBar.setVisibility(View.VISIBLE);
                    outer.activity.mProgressBar.bringToFront();
                }
                break;
            case 419432:
                outer.activity.mConnStatus = outer.activity.getText(R.string.page8_connstus_connection_failed).toString();
                // Besides updating the stored text, this case also shows it to the user as a long
                // message.
                outer.activity.getHelper().showMessageLong(outer.activity.mConnStatus);
                break;
            case 419433:
                // The play sequence is cast to a byte, so it wraps: currentplaySeq 300 is sent as
                // 44, and 200 as -56.
                if (outer.activity.mCameraManagerment != null && outer.activity.mDevice != null) {
                    outer.activity.mCameraManagerment.userIPCStart(outer.activity.mDevUID, outer.activity.mDevice.getChannelIndex(), (byte) outer.activity.currentplaySeq);
                }
                // Unless grid bitmaps are shown, display restarts, and listening and speaking
                // restart only where the activity's flags say they were on.
                if (!outer.activity.showGridViewBitmap) {
                    outer.activity.mCameraManagerment.userIPCstartShow(outer.activity.mDevUID);
                    if (outer.activity.mIsListening) {
                        outer.activity.mCameraManagerment.userIPCstartListen(outer.activity.mDevUID);
                    }
                    if (outer.activity.mIsSpeaking) {
                        outer.activity.mCameraManagerment.userIPCstartSpeak(outer.activity.mDevUID);
                    }
                }
                break;
        }
    }
}
