/*
 * Closes the activity's progress dialog if it is open, then always shows a long password-error
 * toast.
 */
package cn.sylato;

import android.widget.Toast;

class DismissProgressRunnable implements Runnable {

    final AdvancedSettingActivity activity;

    DismissProgressRunnable(AdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // Shown even when the progress dialog was already gone.
        Toast.makeText(activity, activity.getText(R.string.password_has_error).toString(), Toast.LENGTH_LONG).show();
    }
}
