/*
 * Dismisses the AlertDialog given at construction whenever the view it is attached to is clicked.
 */
package cn.sylato;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final LiveViewGLviewActivity activity;
    private final AlertDialog dialog;

    DismissDialogClickListener(LiveViewGLviewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
