/*
 * Validates the add-device form on SetupAddDeviceActivity when OK is tapped and, if all checks
 * pass, hands the upper-cased UID, name, position text and password to addDeviceToServer. Checks
 * run in a fixed order: device already listed, face direction still unset, empty name, password
 * rules, then password confirmation. The first check that fails shows a message and stops. It
 * reads and writes the activity's package-private fields directly.
 */
package cn.sylato.adddevice;

import android.view.View;

import cn.sylato.UbiaApplication;
import cn.sylato.util.UbiaUtil;

class AddDeviceClickListener implements View.OnClickListener {

    final SetupAddDeviceActivity activity;

    AddDeviceClickListener(SetupAddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ( activity.isexist) {
            activity.getHelper().showMessage(R.string.add_device_warn_toast1);
            
        } else if(activity.faceDirection==-1){
            activity.getHelper().showMessage(R.string.add_device_warn_toast20);
            
        }else {
            // ISWEB is cleared before the name check, so it is false even when the form is then
            // rejected.
            UbiaApplication.ISWEB=false;
            if (activity.devname.getText().toString().equals("")) {
                activity.getHelper().showMessage(R.string.add_device_warn_toast14);
                return;
            }

            // validatepassword's first four flags each mark one rule. Each false flag appends its
            // text to the toast8 prefix. For example, if only result[1] and result[3] are false,
            // the message becomes toast8 + toast10 + toast12.
            boolean[] result = UbiaUtil.validatepassword(activity.devpwd.getText().toString().trim());
            String temp = activity.getHelper().getString(R.string.add_device_warn_toast8);
            if (!result[0]) {
                temp += activity.getHelper().getString(R.string.add_device_warn_toast9);
            }
            if (!result[1]) {
                temp += activity.getHelper().getString(R.string.add_device_warn_toast10);
            }
            if (!result[2]) {
                temp += activity.getHelper().getString(R.string.add_device_warn_toast11);
            }
            if (!result[3]) {
                temp += activity.getHelper().getString(R.string.add_device_warn_toast12);
            }
            // The text still equals the bare prefix only when all four flags passed.
            if (!temp.equals(activity.getHelper().getString(R.string.add_device_warn_toast8))) {
                activity.getHelper().showMessageLong(temp);
                
            } else {

                // The rules above were checked on trimmed text, but the two entries are compared
                // untrimmed.
                if (!activity.devpwd.getText().toString()
                        .equals(activity.devpwd2.getText().toString())) {
                    activity.getHelper().showMessage(R.string.add_device_warn_toast13);
                    
                } else {
                    activity.selectUidStr = activity.selectUidStr.toUpperCase();
                    activity.addDeviceToServer(activity.selectUidStr,
                            activity.devname.getText().toString(),
                            activity.devpos.getText().toString(), activity.devpwd
                                    .getText().toString());
                }
            }
        }
    }

}
