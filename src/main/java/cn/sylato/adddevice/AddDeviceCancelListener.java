package cn.sylato.adddevice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Closes the add screen with RESULT_CANCELED. The empty Intent means the caller receives non-null
 * data.
 */
class AddDeviceCancelListener implements View.OnClickListener {

    final AddDeviceActivity activity;

    AddDeviceCancelListener(AddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

}
