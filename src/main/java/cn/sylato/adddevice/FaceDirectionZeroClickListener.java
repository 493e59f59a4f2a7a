/*
 * Sets the setup screen's faceDirection to 0, then calls switchFaceDirection, which therefore runs
 * with the new value already in place.
 */
package cn.sylato.adddevice;

import android.view.View;

class FaceDirectionZeroClickListener implements View.OnClickListener {
    final SetupAddDeviceActivity activity;

    FaceDirectionZeroClickListener(SetupAddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        this.activity.faceDirection = 0;
        this.activity.switchFaceDirection();
    }
}
