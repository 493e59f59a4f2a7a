/*
 * Returns playback to live: it hides the rollback button, advances the play sequence, stores that
 * sequence in the camera manager, and restarts the stream on the device's channel with it.
 */
package cn.sylato;

import android.util.Log;
import android.view.View;

import com.sylato.IOTC.AVIOCTRLDEFs;

class RollBackToLiveTask implements Runnable {
    final LiveViewGLviewActivity activity;
    private final int mTimeUTC;

    RollBackToLiveTask(LiveViewGLviewActivity activity, int mTimeUTC) {
        this.activity = activity;
        this.mTimeUTC = mTimeUTC;
    }

    @Override
    public void run() {
        if (activity.rockbacktoLive_photo != null) {
            activity.rockbacktoLive_photo.setVisibility(View.GONE);
        }
        // Multiplying by 1000L makes the product a long; in int arithmetic, 1,600,000,000 × 1000
        // would overflow.
        Log.v("", "滑动--------尝试直播------RollBackToCurrentTimecallback  mTimeUTC:" + this.mTimeUTC + "   时间：" + AVIOCTRLDEFs.STimeDay.changeToStringLocalTime(this.mTimeUTC * 1000L));
        // The manager receives the new sequence before the start request, so both use the same
        // value; as a byte, 256 is sent as 0.
        activity.currentplaySeq++;
        activity.mCameraManagerment.setcurrentplaySeq(activity.mDevUID, activity.currentplaySeq);
        activity.mCameraManagerment.userIPCStart(activity.mDevUID, activity.mDevice.getChannelIndex(), (byte) activity.currentplaySeq);
    }
}
