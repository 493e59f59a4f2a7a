/*
 * Sets the setup screen's faceDirection to 2, then calls switchFaceDirection, which therefore runs
 * with the new value already in place.
 */
package cn.sylato.adddevice;

import android.view.View;

class FaceDirectionTwoClickListener implements View.OnClickListener {
    final SetupAddDeviceActivity activity;

    FaceDirectionTwoClickListener(SetupAddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        this.activity.faceDirection = 2;
        this.activity.switchFaceDirection();
    }
}
