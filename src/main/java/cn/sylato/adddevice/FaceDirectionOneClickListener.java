/*
 * Sets the setup screen's faceDirection to 1, then calls switchFaceDirection, which therefore runs
 * with the new value already in place.
 */
package cn.sylato.adddevice;

import android.view.View;

class FaceDirectionOneClickListener implements View.OnClickListener {
    final SetupAddDeviceActivity activity;

    FaceDirectionOneClickListener(SetupAddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        this.activity.faceDirection = 1;
        this.activity.switchFaceDirection();
    }
}
