/*
 * Receives two timing callbacks: a UTC time, which it posts to TimeTextUpdater on the UI thread
 * when the time label exists, and a millisecond amount, which it adds to recordStartseccount while
 * counting calls in seccount.
 */
package cn.sylato;

import android.util.Log;

import cn.sylato.interfaceManager.LiveViewTimeCallBackInterface;

class LiveViewTimeCallback implements LiveViewTimeCallBackInterface {
    final LiveViewGLviewActivity activity;

    LiveViewTimeCallback(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void TimeUTCStatecallback(long mTimeUTC) {
        if (activity.txt_time != null) {
            activity.runOnUiThread(new TimeTextUpdater(this, mTimeUTC));
        }
    }

    @Override
    public void saveTimeMsSeccallback(long mTimeMs) {
        // Three calls with 1000 raise the total by 3000 and seccount by 3. RecordingTimerThread
        // sends this running total in its messages.
        activity.recordStartseccount += mTimeMs;
        activity.seccount++;
        if (activity.recording) {
            Log.e("Thread", "==TimeUTCSecStatecallback=== getLocalTime(deviceTime):" + activity.recordStartseccount);
        }
    }
}
