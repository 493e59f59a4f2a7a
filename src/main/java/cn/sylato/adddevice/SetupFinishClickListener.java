/*
 * Closes the setup screen when the view is clicked. Nothing is saved or sent here.
 */
package cn.sylato.adddevice;

import android.view.View;

class SetupFinishClickListener implements View.OnClickListener {
    final SetupAddDeviceActivity activity;

    SetupFinishClickListener(SetupAddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
