package cn.sylato.adddevice;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class ScanQrClickListener implements View.OnClickListener {
    final WIfiAddDeviceActivity activity;

    ScanQrClickListener(WIfiAddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        Intent scanIntent = new Intent("com.google.zxing.client.android.SCAN");
        // 65536 is MATCH_DEFAULT_ONLY. If no activity matches, no scanner is installed, so a
        // download prompt is shown instead.
        if (this.activity.getPackageManager().queryIntentActivities(scanIntent, 65536).size() == 0) {
            new AlertDialog.Builder(this.activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle(this.activity.getText(2131427418)).setMessage(this.activity.getText(2131427750)).setPositiveButton(this.activity.getText(2131427362), new ScanDownloadDialogListener(this)).setNegativeButton(this.activity.getText(2131427342), new ScanCancelDialogListener(this)).show();
            return;
        }
        // Limits the scan to QR codes. The result comes back with request code 0.
        scanIntent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        this.activity.startActivityForResult(scanIntent, 0);
    }
}
