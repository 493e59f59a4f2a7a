package cn.sylato.adddevice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Closes the add screen with RESULT_CANCELED. The empty Intent means the caller receives non-null
 * data. Closes the setup activity without setting a result.
 */
class AddDeviceCancelListener implements View.OnClickListener {

    final Activity activity;

    AddDeviceCancelListener(AddDeviceActivity activity) {
        this.activity = activity;
    }

    AddDeviceCancelListener(SetupAddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof AddDeviceActivity) {
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_CANCELED, intent);
        }
        activity.finish();
    }

}
