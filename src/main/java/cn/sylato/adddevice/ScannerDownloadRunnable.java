/*
 * Downloads a barcode scanner package through the activity's startDownload when isSDCardValid
 * reports usable storage; otherwise it shows a short toast.
 */
package cn.sylato.adddevice;

import android.widget.Toast;

class ScannerDownloadRunnable implements Runnable {
    final ScanDownloadDialogListener dialogListener;

    ScannerDownloadRunnable(ScanDownloadDialogListener owner) {
        this.dialogListener = owner;
    }

    @Override
    public void run() {
        // Storage is checked first, and without it the download is never attempted.
        if (this.dialogListener.scanListener.activity.isSDCardValid()) {
            // Any exception from startDownload is only printed, and the run ends with no message
            // to the user.
            try {
                this.dialogListener.scanListener.activity.startDownload("https://push.iotcplatform.com/release/BarcodeScanner.apk");
                return;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                return;
            }
        }
        // This runs on its own thread, so the toast goes to the UI thread.
        final WIfiAddDeviceActivity activity = this.dialogListener.scanListener.activity;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, "\u00fb\ufffd\ufffdsd\ufffd\ufffd", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
