/*
 * Reacts to taps on an EditTextDrawable's right drawable by flipping the Wi-Fi screen's
 * flag_showpsd, then calling toggleShowpsd; left taps do nothing.
 */
package cn.sylato.adddevice;

import cn.sylato.widget.EditTextDrawable$DrawableListener;

class PasswordVisibilityListener implements EditTextDrawable$DrawableListener {
    final WIfiAddDeviceActivity activity;

    PasswordVisibilityListener(WIfiAddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onLeft() {
    }

    @Override
    public void onRight() {
        this.activity.flag_showpsd = !this.activity.flag_showpsd;
        this.activity.toggleShowpsd();
    }
}
