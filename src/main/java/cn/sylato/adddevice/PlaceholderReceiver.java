/*
 * A broadcast receiver tied to the add-device screen whose onReceive does nothing; the second
 * constructor forwards to the private one and ignores its extra argument.
 */
package cn.sylato.adddevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaceholderReceiver extends BroadcastReceiver {
    final AddDeviceActivity activity;

    private PlaceholderReceiver(AddDeviceActivity owner) {
        this.activity = owner;
    }

    PlaceholderReceiver(AddDeviceActivity owner, PlaceholderReceiver placeholderReceiver) {
        this(owner);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
