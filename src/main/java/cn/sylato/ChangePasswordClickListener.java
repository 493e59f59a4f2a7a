/*
 * Builds and shows the change-password dialog when its view is clicked, pre-filling the old
 * password from the activity's device. It wires OK to ConfirmPasswordClickListener and Cancel to
 * CancelClickListener, and hands both this listener and the dialog so they can reach the activity
 * and close the dialog.
 */
package cn.sylato;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class ChangePasswordClickListener implements View.OnClickListener {

    final AdvancedSettingActivity activity;

    ChangePasswordClickListener(AdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, so each one opens with empty new-password fields.
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.DialogTheme)).create();
        dialog.setTitle(R.string.text_change_password);
        dialog.setIcon(android.R.drawable.ic_menu_more);

		View view = dialog.getLayoutInflater().inflate(R.layout.alertdialog_changepwd, null);
        dialog.setView(view);

        EditText oldPasswordField = (EditText)view.findViewById(R.id.edt_oldpwd);
        // Shown trimmed; the confirm step reads the stored device password again rather than this
        // field.
        oldPasswordField.setText(activity.mDevice.viewPassword.trim());

        EditText newPasswordField = (EditText)view.findViewById(R.id.edt_newpwd);
        EditText confirmPasswordField = (EditText)view.findViewById(R.id.edt_newpwdagain);
        Button btnOK = (Button)view.findViewById(R.id.btn_ok);
        Button btnCancel = ((Button)view.findViewById(R.id.btn_cancel));
        
        btnOK.setOnClickListener(new ConfirmPasswordClickListener(this, newPasswordField, confirmPasswordField, dialog));
        btnCancel.setOnClickListener(new CancelClickListener(this, dialog));
        dialog.show();
    }
}
