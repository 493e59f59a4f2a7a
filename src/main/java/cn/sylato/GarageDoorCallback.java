/*
 * Turns a door status into a flag, with any value above zero counting as true, stores it on the
 * activity and its device, then posts GarageDoorUpdater to the UI thread.
 */
package cn.sylato;

import cn.sylato.interfaceManager.DoorCallBackInterface;

class GarageDoorCallback implements DoorCallBackInterface {
    final LiveViewGLviewActivity activity;

    GarageDoorCallback(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void DoorStatecallback(int status) {
        // For example, status 1 gives true, while 0 and -1 both give false.
        activity.garageDoor = (status > 0);
        // GarageDoorClickListener starts each click from the device's stored state.
        activity.mDevice.garageDoor = activity.garageDoor;
        activity.runOnUiThread(new GarageDoorUpdater(this));
    }
}
