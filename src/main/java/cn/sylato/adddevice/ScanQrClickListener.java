/*
 * Starts a QR scan for the Wi-Fi add-device screen through an external barcode scanner intent,
 * with the result coming back under request code 0. If no installed activity can handle that
 * intent, a warning dialog offers to download a scanner instead. Its OK and Cancel buttons are
 * tied to the two scan dialog listeners.
 */
package cn.sylato.adddevice;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

class ScanQrClickListener implements View.OnClickListener {
    final WIfiAddDeviceActivity activity;

    ScanQrClickListener(WIfiAddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        Intent scanIntent = new Intent("com.google.zxing.client.android.SCAN");
        // If no activity matches, no scanner is installed, so a
        // download prompt is shown instead.
        if (this.activity.getPackageManager().queryIntentActivities(scanIntent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
            new AlertDialog.Builder(this.activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle(this.activity.getText(R.string.page5_tips_warning)).setMessage(this.activity.getText(R.string.page10_page13_tips_no_barcode_scanner)).setPositiveButton(this.activity.getText(R.string.ok), new ScanDownloadDialogListener(this)).setNegativeButton(this.activity.getText(R.string.cancel), new ScanCancelDialogListener(this)).show();
            return;
        }
        // QR_CODE_MODE asks the scanner to read QR codes only.
        scanIntent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        this.activity.startActivityForResult(scanIntent, 0);
    }
}
