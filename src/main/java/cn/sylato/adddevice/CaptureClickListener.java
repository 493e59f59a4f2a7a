/*
 * Opens the QR capture screen from the add-device screen for a result under request code 0. Before
 * that it shows the shared progress dialog with a scan hint, which cannot be cancelled, and it
 * applies the open and close transition animations.
 */
package cn.sylato.adddevice;

import android.content.Intent;
import android.view.View;

import object.p2pipcam.zxingtwodimensioncode.CaptureActivity;

class CaptureClickListener implements View.OnClickListener {
    final AddDeviceActivity activity;

    CaptureClickListener(AddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        this.activity.progressdlg.setMessage(this.activity.getResources().getString(R.string.mainfragment_adddeviceactivity_u_tips_scan_qrcode));
        this.activity.progressdlg.setCancelable(false);
        this.activity.progressdlg.show();
        Intent intent = new Intent(this.activity.getApplicationContext(), CaptureActivity.class);
        this.activity.startActivityForResult(intent, 0);
        this.activity.overridePendingTransition(R.anim.anim_open, R.anim.anim_close);
    }
}
