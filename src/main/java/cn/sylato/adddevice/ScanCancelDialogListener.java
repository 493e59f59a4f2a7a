/*
 * Cancel button of the missing-scanner dialog; the alert dialog closes itself, and nothing else
 * happens.
 */
package cn.sylato.adddevice;

import android.content.DialogInterface;

class ScanCancelDialogListener implements DialogInterface.OnClickListener {
    final ScanQrClickListener scanListener;

    ScanCancelDialogListener(ScanQrClickListener owner) {
        this.scanListener = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
