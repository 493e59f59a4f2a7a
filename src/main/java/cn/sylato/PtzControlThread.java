/*
 * Repeats a pan or tilt command for the activity's device once a second while ptzThreadRunning
 * stays true. The direction is taken from the button id in ptzId on each pass. Clearing the flag
 * stops the loop at its next check, and the thread clears the flag again on its way out.
 */
package cn.sylato;

import android.util.Log;

import cn.sylato.bean.MyCamera;
import cn.sylato.manager.CameraManagerment;

class PtzControlThread implements Runnable {
    final LiveViewGLviewActivity activity;

    PtzControlThread(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The camera is fetched once, and every command uses its UID rather than mDevUID.
        MyCamera camera = CameraManagerment.getInstance().getexistCamera(activity.mDevUID);
        // The press sets the flag before starting this thread, so a release that comes first ends it.
        while (activity.ptzThreadRunning) {
            try {
                // The flag is checked only before this sleep. The first command therefore goes out
                // a second after the press, and a release during the sleep still lets one more
                // command through.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log.e("", "ptzId   ptzId:" + activity.ptzId + "   ptzThreadRunning:" + activity.ptzThreadRunning);
            // ptzId is re-read on every pass, so changing it mid-run switches direction. Any id
            // other than the four arrows sends nothing, but the loop keeps running.
            switch (activity.ptzId) {
                case R.id.b_left:
                    activity.mCameraManagerment.userIPCPTZLeft(camera.getmDevUID(), 0);
                    break;
                case R.id.b_right:
                    activity.mCameraManagerment.userIPCPTZRight(camera.getmDevUID(), 0);
                    break;
                case R.id.b_up:
                    activity.mCameraManagerment.userIPCPTZUp(camera.getmDevUID(), 0);
                    break;
                case R.id.b_down:
                    activity.mCameraManagerment.userIPCPTZDown(camera.getmDevUID(), 0);
                    break;
                default:
                    break;
            }
        }
        activity.ptzThreadRunning = false;
        Log.e("", "ptzId   ptzId:" + activity.ptzId + "   ptzThreadRunning:" + activity.ptzThreadRunning);
    }
}
