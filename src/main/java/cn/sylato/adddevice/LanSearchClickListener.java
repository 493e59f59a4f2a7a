/*
 * Starts a LAN search by posting message 999, for which the activity's handler shows progress and
 * starts the search thread.
 */
package cn.sylato.adddevice;

import android.view.View;

class LanSearchClickListener implements View.OnClickListener {
    final AddDeviceActivity activity;

    LanSearchClickListener(AddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        this.activity.handler.sendEmptyMessage(999);
    }
}
