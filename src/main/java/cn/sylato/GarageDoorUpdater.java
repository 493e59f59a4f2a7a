/*
 * Sets the control dot's selected state from the activity's garageDoor flag, which
 * GarageDoorCallback updates just before posting this.
 */
package cn.sylato;

class GarageDoorUpdater implements Runnable {
    final GarageDoorCallback callback;

    GarageDoorUpdater(GarageDoorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.img_control_dot.setSelected(callback.activity.garageDoor);
    }
}
