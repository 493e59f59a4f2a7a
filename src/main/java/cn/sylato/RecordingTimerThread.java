/*
 * While onActivityRuning is true and recording is on, sends handlerrec one message per second
 * carrying recordStartseccount, but only while the manager reports that video is being saved. With
 * recording off, it checks the flags every 100 ms.
 */
package cn.sylato;

import android.os.Message;

class RecordingTimerThread extends Thread {
    final LiveViewGLviewActivity activity;

    RecordingTimerThread(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is re-read on each pass, so clearing it ends the thread within about a second.
        while (activity.onActivityRuning) {
            if (activity.recording) {
                if (activity.mCameraManagerment.userIPCisSavingVideo(activity.mDevUID)) {
                    // A fresh Message is built for each tick, because a sent Message belongs to
                    // the queue until it is handled.
                    Message msg = new Message();
                    // The long total is narrowed to an int to fit in what; for example, 3000
                    // arrives as what = 3000.
                    msg.what = (int) activity.recordStartseccount;
                    activity.handlerrec.sendMessage(msg);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // between recordings the thread waits instead of spinning
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
