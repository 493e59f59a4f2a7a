/*
 * Checks a camera UID typed into the add-device screen and, if it passes, sends it to the login
 * screen to be added. The raw text must not be empty and the trimmed text must be exactly 20
 * characters. The UID must also match no camera already in CameraManagerment.CameraList, ignoring
 * case. Each failed check shows one message and stops.
 */
package cn.sylato.adddevice;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.sylato.bean.MyCamera;
import cn.sylato.manager.CameraManagerment;

import java.util.Iterator;

class AddByUidClickListener implements View.OnClickListener {
    final AddDeviceActivity activity;

    AddByUidClickListener(AddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        boolean hasUID = false;
        String uid = this.activity.edtUID.getText().toString();
        // The raw text only gates the first message; every later check and the extra use the
        // trimmed form, so an entry of spaces alone passes the first test and fails the second.
        String trimmedUid = this.activity.edtUID.getText().toString().trim();
        if (uid.length() == 0) {
            this.activity.getHelper().showMessage(R.string.page7_tips_camera_name);
        } else if (trimmedUid.length() == 0) {
            this.activity.getHelper().showMessage(R.string.page7_tips_dev_uid);
        } else if (trimmedUid.length() != 20) {
            this.activity.getHelper().showMessage(R.string.page7_tips_dev_uid_character);
        } else {
            String acc = "admin";
            if (acc.length() == 0) {
                this.activity.getHelper().showMessage(R.string.page7_tips_dev_security_code);
                return;
            }
            CameraManagerment.getInstance();
            // A linear scan that stops at the first case-insensitive match, so one existing camera
            // with that UID is enough to refuse it.
            Iterator iterator = CameraManagerment.CameraList.iterator();
            CameraManagerment.getInstance();
            Log.i("mycamera", "camera:" + CameraManagerment.CameraList.size());
            while (true) {
                if (iterator.hasNext()) {
                    if (trimmedUid.equalsIgnoreCase(((MyCamera) iterator.next()).getUID())) {
                        hasUID = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (hasUID) {
                this.activity.getHelper().showMessage(R.string.page6_tips_add_camera_duplicated);
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this.activity, LoginAddDeviceActivity.class);
            intent.putExtra("selectUID", trimmedUid);
            // The login screen's answer comes back to the activity under request code 9999, the
            // same code the LAN search list uses.
            this.activity.startActivityForResult(intent, 9999);
        }
    }
}
