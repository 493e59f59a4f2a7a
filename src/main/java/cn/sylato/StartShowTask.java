/*
 * Starts display for the activity's device, then starts listening and speaking only where the
 * activity's flags ask for them. Finally it passes the install mode and the camera's hardware_pkg
 * to the monitor.
 */
package cn.sylato;

import cn.sylato.bean.MyCamera;

class StartShowTask implements Runnable {
    final LiveViewGLviewActivity activity;

    StartShowTask(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mCameraManagerment.userIPCstartShow(activity.mDevUID);

        // Listening is started before speaking, and both run if both flags are true.
        if (activity.mIsListening) {
            activity.mCameraManagerment.userIPCstartListen(activity.mDevUID);//开始音频数据接收
        }
        if (activity.mIsSpeaking) {
            activity.mCameraManagerment.userIPCstartSpeak(activity.mDevUID);//开始语音对讲
        }
        activity.monitor.setCameraPutModel(activity.mDevice.installmode);
        MyCamera camera = activity.mCameraManagerment.getexistCamera(activity.mDevUID);
        activity.monitor.setCameraHardware_pkg(camera.hardware_pkg);
    }
}
