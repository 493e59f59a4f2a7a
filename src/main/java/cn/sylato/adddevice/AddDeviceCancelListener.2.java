package cn.sylato.adddevice;

import android.view.View;

/**
 * Closes the setup activity; this listener sets no result.
 */
class AddDeviceCancelListener implements View.OnClickListener {
    final SetupAddDeviceActivity activity;

    AddDeviceCancelListener(SetupAddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
