/*
 * Handles the OK and Cancel buttons of the Wi-Fi add-device screen. OK reads the SSID and key and
 * saves the key under the SSID in mPreferenceUtil. It then opens the camera search screen with
 * both, under request code 556. Cancel closes the screen.
 */
package cn.sylato.adddevice;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class WifiButtonClickListener implements View.OnClickListener {
    final WIfiAddDeviceActivity activity;

    WifiButtonClickListener(WIfiAddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOK:
                Intent intent;
                String key = this.activity.edtKEY.getText().toString();
                String ssidStr = this.activity.edtSSID.getText().toString();
                // An empty SSID makes OK do nothing and show no message, while an empty key is
                // allowed.
                if (!ssidStr.equals("")) {
                    // A combined length of 120 or more is refused; for example, a 100-character
                    // SSID with a 20-character key shows the length message.
                    if (ssidStr.length() + key.length() >= 120) {
                        this.activity.getHelper().showMessage(R.string.page13_tips_dev_ssid_key);
                        return;
                    }
                    Log.i("wifitest", "ssidStr:" + ssidStr);
                    intent = new Intent();
                    intent.setClass(this.activity, SearchCarmeraFragmentActivity.class);
                    intent.putExtra("ssidStr", ssidStr);
                    intent.putExtra("key", key);
                    this.activity.mPreferenceUtil.putString(ssidStr, key);
                    this.activity.startActivityForResult(intent, 556);
                    return;
                }
                return;
            case R.id.btnCancel:
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
