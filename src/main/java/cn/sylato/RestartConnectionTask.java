/*
 * Restarts one device's session off the caller's thread: it stops the session with StopPPPP, waits
 * one second, then calls StartPPPP with the record's view account and password. DeviceStateHandler
 * runs it for the 419430 state.
 */
package cn.sylato;

import cn.sylato.bean.DeviceInfo;

class RestartConnectionTask implements Runnable {
    final DeviceStateHandler outer;
    private final String deviceUid;
    private final DeviceInfo deviceInfo;

    RestartConnectionTask(DeviceStateHandler outer, String deviceUid, DeviceInfo deviceInfo) {
        this.outer = outer;
        this.deviceUid = deviceUid;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void run() {
        outer.activity.mCameraManagerment.StopPPPP(deviceUid);
        // An interrupt only cuts the wait short; StartPPPP is still called afterwards.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        outer.activity.mCameraManagerment.StartPPPP(deviceUid,
                deviceInfo.viewAccount,
                deviceInfo.viewPassword);
    }
}
