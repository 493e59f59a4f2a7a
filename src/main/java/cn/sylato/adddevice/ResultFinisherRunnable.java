/*
 * Ends the add-device setup. It sets result code 9999 with the given intent and finishes the
 * activity, so the caller receives that result. It then dismisses the progress dialog if it is
 * still showing and shows the camera-added toast.
 */
package cn.sylato.adddevice;

import android.content.Intent;
import android.widget.Toast;

class ResultFinisherRunnable implements Runnable {
    final SetupAddDeviceTask task;
    private final Intent resultIntent;

    ResultFinisherRunnable(SetupAddDeviceTask owner, Intent intent) {
        this.task = owner;
        this.resultIntent = intent;
    }

    @Override
    public void run() {
        this.task.activity.setResult(9999, this.resultIntent);
        this.task.activity.finish();
        if (this.task.activity.progressDialog.isShowing()) {
            this.task.activity.progressDialog.dismiss();
        }
        Toast.makeText(this.task.activity, this.task.activity.getText(R.string.page6_tips_add_camera_ok).toString(), Toast.LENGTH_SHORT).show();
    }
}
