/*
 * Runs the refresh button of the LAN search dialog. It shows the non-cancellable search progress
 * dialog, starts a LanRefreshThread to search again and closes the current results dialog. The
 * thread's message later makes the handler build a new one.
 */
package cn.sylato.adddevice;

import android.app.AlertDialog;
import android.view.View;

class LanRefreshClickListener implements View.OnClickListener {
    final LanSearchHandler searchHandler;
    private final AlertDialog dialog;

    LanRefreshClickListener(LanSearchHandler owner, AlertDialog alertDialog) {
        this.searchHandler = owner;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        this.searchHandler.activity.progressdlg.setMessage(this.searchHandler.activity.getString(R.string.page35_p8_toast_lansearch));
        this.searchHandler.activity.progressdlg.setCancelable(false);
        this.searchHandler.activity.progressdlg.show();
        new LanRefreshThread(this).start();
        this.dialog.dismiss();
    }
}
