/*
 * On each timeline touch, resets sameTimeCount so ScrollCheckTask waits again before
 * auto-scrolling. It also advances the play sequence and stores the new value in the camera
 * manager.
 */
package cn.sylato;

import android.util.Log;

import cn.sylato.interfaceManager.TimeLineTouchCallBackInterface;

class TimeLineTouchCallback implements TimeLineTouchCallBackInterface {
    final LiveViewGLviewActivity activity;

    TimeLineTouchCallback(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void TimeLineTouchStatecallback(int mTimeUTC) {
        activity.sameTimeCount = 0;
        activity.currentplaySeq++;
        activity.mCameraManagerment.setcurrentplaySeq(activity.mDevUID, activity.currentplaySeq);
        Log.e("", "时间轴操作》》》》》》》》》》》》》currentplaySeq++=" + activity.currentplaySeq);
    }
}
