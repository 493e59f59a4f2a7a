/*
 * After a 100 ms pause, records which audio mode was active as a number for the device, then stops
 * audio and requests garbage collection.
 */
package cn.sylato;

import android.util.Log;

class StopAudioTask implements Runnable {
    final LiveViewGLviewActivity activity;

    StopAudioTask(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 释放监听状态
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Log.i("IOTCamera", "quit  Thread:" + Thread.currentThread());
        // Listening takes priority: both flags true store 1, speaking alone stores 2, and neither
        // stores 0.
        if (activity.mIsListening) {
            activity.mCameraManagerment.setCameraLastAudioMode(activity.mDevUID, 1);
        } else if (activity.mIsSpeaking) {
            activity.mCameraManagerment.setCameraLastAudioMode(activity.mDevUID, 2);
        } else {
            activity.mCameraManagerment.setCameraLastAudioMode(activity.mDevUID, 0);
        }
        // The mode is saved first, so the flags are read before StopAudio runs.
        activity.StopAudio();
        System.gc();
    }
}
