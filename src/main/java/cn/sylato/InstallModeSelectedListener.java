/*
 * Saves the install-mode spinner's position as the device's installmode and writes that value to
 * the database under the device's UID each time a selection is made.
 */
package cn.sylato;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.sylato.db.DatabaseManager;

class InstallModeSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final AdvancedSettingActivity activity;

    InstallModeSelectedListener(AdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.i("IOTCamera", "设置putmode_spiner = " + position);
        // Positions 0, 1 and 2 map to the same numbers; any other position keeps the previous
        // installmode, which is still written back below.
        if (position == 0) {
            activity.mDevice.installmode = 0;
        } else if (position == 1) {
            activity.mDevice.installmode = 1;
        } else if (position == 2) {
            activity.mDevice.installmode = 2;
        }
        // A new DatabaseManager is created per selection, and the update is keyed by UID.
        DatabaseManager databaseManager = new DatabaseManager(activity);
        databaseManager.updateDeviceInstallmodeByUID(activity.mDevice.UID, activity.mDevice.installmode);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
