/*
 * Calls userIPCMuteControl with true and clears mIsListening, so the flag is already false by the
 * time StartAudio runs.
 */
package cn.sylato;

class MuteAndStartAudioTask implements Runnable {
    final LiveViewGLviewActivity activity;

    MuteAndStartAudioTask(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mCameraManagerment.userIPCMuteControl(activity.mDevUID, true);
        activity.mIsListening = false;
        // 释放监听状态
        activity.StartAudio();
    }
}
