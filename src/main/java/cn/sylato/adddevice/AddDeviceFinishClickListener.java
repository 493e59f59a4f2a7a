/*
 * Closes the add-device screen when the bound view is clicked, setting no result here.
 */
package cn.sylato.adddevice;

import android.view.View;

class AddDeviceFinishClickListener implements View.OnClickListener {
    final AddDeviceActivity activity;

    AddDeviceFinishClickListener(AddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
