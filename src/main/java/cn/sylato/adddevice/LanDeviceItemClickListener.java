/*
 * Handles a tap on a row of the LAN search dialog. It takes the LanDevice at that position from
 * the activity's list, which is the list the dialog shows. It then closes the dialog and opens the
 * login screen with that UID under request code 9999, the same path a typed UID takes.
 */
package cn.sylato.adddevice;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LanDeviceItemClickListener implements AdapterView.OnItemClickListener {
    final LanSearchHandler searchHandler;
    private final AlertDialog dialog;

    LanDeviceItemClickListener(LanSearchHandler owner, AlertDialog alertDialog) {
        this.searchHandler = owner;
        this.dialog = alertDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LanDevice devinfo = (LanDevice) this.searchHandler.activity.list.get(position);
        this.dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(this.searchHandler.activity, LoginAddDeviceActivity.class);
        intent.putExtra("selectUID", devinfo.uid);
        this.searchHandler.activity.startActivityForResult(intent, 9999);
    }
}
