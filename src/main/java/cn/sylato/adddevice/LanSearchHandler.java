/*
 * Drives the LAN device search on the UI thread through two messages. Message 999 shows a progress
 * dialog and starts a LanSearchThread. That thread, like LanRefreshThread, fills the activity's
 * searchResults and posts message 9999. Message 9999 rebuilds the activity's list of LanDevice
 * entries from those results and marks those whose UID is already in CameraManagerment.CameraList.
 * It then shows a dialog listing them, with tap and refresh handlers.
 */
package cn.sylato.adddevice;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import cn.sylato.bean.MyCamera;
import cn.sylato.manager.CameraManagerment;

import com.tutk.IOTC.st_LanSearchInfo2;

import java.util.Iterator;

class LanSearchHandler extends Handler {
    final AddDeviceActivity activity;

    LanSearchHandler(AddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 999) {
            this.activity.progressdlg.setMessage(this.activity.getString(R.string.page35_p8_toast_lansearch));
            this.activity.progressdlg.setCancelable(false);
            this.activity.progressdlg.show();
            new LanSearchThread(this).start();
        } else if (msg.what == 9999) {
            AlertDialog alertDlg = new AlertDialog.Builder(new ContextThemeWrapper(this.activity, R.style.HoloAlertDialog)).create();
            alertDlg.setTitle(this.activity.getText(R.string.page35_dialog_LanSearch));
            View searchView = alertDlg.getLayoutInflater().inflate(R.layout.search_device, null);
            alertDlg.setView(searchView);
            ListView deviceListView = (ListView) searchView.findViewById(R.id.lvLanSearchDevices);
            Button refreshButton = (Button) searchView.findViewById(R.id.btnLanSearchRefresh);
            // Cleared every time, so a refresh never keeps old rows; the adapter and the row
            // clicks both read this same list by position.
            this.activity.list.clear();
            this.activity.progressdlg.dismiss();
            // A null or empty result still opens the dialog, just with no rows, so the refresh
            // button stays reachable.
            if (this.activity.searchResults == null || this.activity.searchResults.length <= 0) {
                Log.i("adddevice", "IOTC_Lan_Search is null");
            } else {
                for (st_LanSearchInfo2 searchInfo : this.activity.searchResults) {
                    // UID and IP arrive as byte arrays; trim drops every leading and trailing
                    // character at or below a space, NUL padding included.
                    LanDevice lanDevice = new LanDevice(this.activity, new String(searchInfo.UID).trim(), new String(searchInfo.IP).trim(), searchInfo.port);
                    this.activity.list.add(lanDevice);
                    // Logs the first six DeviceName bytes as hex pairs; masking with 255 turns a
                    // signed byte such as -1 into 255, printed as ff.
                    Log.e("", "===>>>>IOTC_Lan_Search2:MAC=" + String.format("%02x:%02x:%02x:%02x:%02x:%02x", new Object[]{Integer.valueOf(searchInfo.DeviceName[0] & 255), Integer.valueOf(searchInfo.DeviceName[1] & 255), Integer.valueOf(searchInfo.DeviceName[2] & 255), Integer.valueOf(searchInfo.DeviceName[3] & 255), Integer.valueOf(searchInfo.DeviceName[4] & 255), Integer.valueOf(searchInfo.DeviceName[5] & 255)}));
                    CameraManagerment.getInstance();
                    Iterator iterator = CameraManagerment.CameraList.iterator();
                    Log.i("mycamera", "camera:" + new String(searchInfo.UID).trim());
                    // Status gets the page35_p10_cell_status text at the first case-insensitive
                    // UID match, or an empty string once the list runs out, so every row ends with
                    // a non-null status.
                    while (true) {
                        if (iterator.hasNext()) {
                            if (new String(searchInfo.UID).trim().equalsIgnoreCase(((MyCamera) iterator.next()).getUID())) {
                                lanDevice.status = this.activity.getString(R.string.page35_p10_cell_status);
                                break;
                            }
                        } else {
                            lanDevice.status = "";
                            break;
                        }
                    }
                }
            }
            deviceListView.setAdapter(new LanDeviceAdapter(this.activity, alertDlg.getLayoutInflater()));
            deviceListView.setOnItemClickListener(new LanDeviceItemClickListener(this, alertDlg));
            refreshButton.setOnClickListener(new LanRefreshClickListener(this, alertDlg));
            alertDlg.show();
        }
        switch (msg.what) {
        }
    }
}
