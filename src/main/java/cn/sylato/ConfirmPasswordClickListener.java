/*
 * Validates the new password typed into the change-password dialog and, when every check passes,
 * asks the camera manager to set it on the device. Checks run in order, and the first failure
 * shows a message and returns with the dialog left open: empty fields, old-password mismatch,
 * confirmation mismatch, then the rule check from UbiaUtil.validatepassword.
 */
package cn.sylato;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.sylato.util.UbiaUtil;

class ConfirmPasswordClickListener implements View.OnClickListener {
    final ChangePasswordClickListener owner;
    private final EditText newPasswordField;
    private final EditText confirmPasswordField;
    private final AlertDialog dialog;

    ConfirmPasswordClickListener(ChangePasswordClickListener owner, EditText newPasswordField, EditText confirmPasswordField, AlertDialog dialog) {
        this.owner = owner;
        this.newPasswordField = newPasswordField;
        this.confirmPasswordField = confirmPasswordField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        String strOldPassword = owner.activity.mDevice.viewPassword.trim();
        String strNewPassword = (newPasswordField.getText().toString()).trim();
        String strPassowrdOnceMore = (confirmPasswordField.getText().toString()).trim();


        if (strOldPassword.length() == 0 || strNewPassword.length() == 0 || strPassowrdOnceMore.length() == 0) {
            Toast.makeText(owner.activity, owner.activity.getText(R.string.edit_pwd_null).toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        // strOldPassword is the trimmed stored password, so this fails whenever the stored value
        // has leading or trailing spaces.
        if (!strOldPassword.equals(owner.activity.mDevice.viewPassword)) {
            Toast.makeText(owner.activity, owner.activity.getText(R.string.old_pwd_error).toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!strNewPassword.equals(strPassowrdOnceMore)) {
            Toast.makeText(owner.activity, owner.activity.getText(R.string.new_pwd_diff).toString(), Toast.LENGTH_SHORT).show();
            return;
        }

        // Each false entry among the first four adds its own reason; for example, only valids[2]
        // false gives err_valid followed by err_valid3.
        boolean[] valids = UbiaUtil.validatepassword(strNewPassword.trim());
        String invalidmessage = owner.activity.getHelper().getString(R.string.err_valid);
        if(!valids[0]){
            invalidmessage = invalidmessage + owner.activity.getHelper().getString(R.string.err_valid1);
        }
        if(!valids[1]){
            invalidmessage = invalidmessage + owner.activity.getHelper().getString(R.string.err_valid2);
        }
        if(!valids[2]){
            invalidmessage = invalidmessage + owner.activity.getHelper().getString(R.string.err_valid3);
        }
        if(!valids[3]){
            invalidmessage = invalidmessage + owner.activity.getHelper().getString(R.string.err_valid4);
        }

        // The message differs from the bare err_valid text only after a reason was appended.
        if(!invalidmessage.equals(owner.activity.getHelper().getString(R.string.err_valid))){
            owner.activity.getHelper().showMessageLong(invalidmessage);
            return;
        }

        // These static fields are set whether or not a command is sent below.
        AdvancedSettingActivity.newPassword = strNewPassword;
        AdvancedSettingActivity.isModifyPassword = true;
        //发送修改密码命令
        if (owner.activity.mCamera != null) {
            owner.activity.mCameraManagerment.userIPCSetPassWord(owner.activity.mCamera.getmDevUID(), strOldPassword, strNewPassword, owner.activity.mDevice.nickName);
            owner.activity.progressDialog.show();
        }
        dialog.dismiss();
    }
}
