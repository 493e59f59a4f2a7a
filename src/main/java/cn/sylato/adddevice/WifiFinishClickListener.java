/*
 * Closes the Wi-Fi add-device screen when the bound view is clicked, setting no result here.
 */
package cn.sylato.adddevice;

import android.view.View;

class WifiFinishClickListener implements View.OnClickListener {
    final WIfiAddDeviceActivity activity;

    WifiFinishClickListener(WIfiAddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
