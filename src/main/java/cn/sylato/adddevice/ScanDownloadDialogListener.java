/*
 * OK button of the missing-scanner dialog; it runs a ScannerDownloadRunnable on a new thread,
 * keeping the download work off the UI thread.
 */
package cn.sylato.adddevice;

import android.content.DialogInterface;

class ScanDownloadDialogListener implements DialogInterface.OnClickListener {
    final ScanQrClickListener scanListener;

    ScanDownloadDialogListener(ScanQrClickListener owner) {
        this.scanListener = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        new Thread(new ScannerDownloadRunnable(this)).start();
    }
}
