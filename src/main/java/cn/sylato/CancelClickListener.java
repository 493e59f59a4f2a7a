/*
 * Closes the change-password dialog without touching the device password.
 */
package cn.sylato;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ChangePasswordClickListener owner;
    private final AlertDialog dialog;

    CancelClickListener(ChangePasswordClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Nothing typed into the dialog fields is read or saved.
        dialog.dismiss();
    }
}
