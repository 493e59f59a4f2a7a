/*
 * Switches the Wi-Fi screen's flag from 0 to 1, logs a stop and recolours btnOK's text; once flag
 * is 1, further clicks change nothing.
 */
package cn.sylato.adddevice;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

class WifiStopClickListener implements View.OnClickListener {
    final WIfiAddDeviceActivity activity;

    WifiStopClickListener(WIfiAddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        // Acts only while flag is 0; the button text turns opaque black.
        if (this.activity.flag == 0) {
            this.activity.flag = 1;
            Log.i("send", "stop>>>>>>>>>>>>>>>>>>>");
            this.activity.btnOK.setTextColor(Color.BLACK);
        }
    }
}
