/*
 * Passes the camera's hardware_pkg and the device's install mode to the activity's monitor, in
 * that order, and then has the monitor refresh from the device's stored snapshot.
 */
package cn.sylato;

import cn.sylato.bean.MyCamera;

class RefreshMonitorTask implements Runnable {
    final LiveViewGLviewActivity activity;
    private final MyCamera camera;

    RefreshMonitorTask(LiveViewGLviewActivity activity, MyCamera camera) {
        this.activity = activity;
        this.camera = camera;
    }

    @Override
    public void run() {
        activity.monitor.setCameraHardware_pkg(camera.hardware_pkg);
        activity.monitor.setCameraPutModel(activity.mDevice.installmode);
        activity.monitor.refreshBitmap(activity.mDevice.snapshot);
    }
}
