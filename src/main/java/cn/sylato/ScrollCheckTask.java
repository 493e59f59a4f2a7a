/*
 * For a non-negative time, scrolls the timeline there once sameTimeCount is above 15 and the
 * scroll view is neither being touched nor handling an event, then resets the counter. Either way,
 * right2_tv is hidden.
 */
package cn.sylato;

import android.util.Log;
import android.view.View;

import java.util.TimeZone;

class ScrollCheckTask implements Runnable {
    final LiveViewGLviewActivity activity;
    private final int mTimeUTC;

    ScrollCheckTask(LiveViewGLviewActivity activity, int mTimeUTC) {
        this.activity = activity;
        this.mTimeUTC = mTimeUTC;
    }

    @Override
    public void run() {
        // A negative time skips everything, including hiding right2_tv.
        if (this.mTimeUTC >= 0) {
            Log.d("", "myHorizontalScrollView.onTouching=" + activity.myHorizontalScrollView.onTouching + "myHorizontalScrollView.ishandleEvent=" + activity.myHorizontalScrollView.ishandleEvent + "  (  TimeZone.getDefault().getOffset(System.currentTimeMillis())/1000)%(24*3600)=" + TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 % (24 * 3600));
            // A count of 16 scrolls and resets to 0, while 15 does not. TimeLineTouchCallback also
            // resets the count to 0 on each touch.
            if (activity.sameTimeCount > 15 && !activity.myHorizontalScrollView.onTouching && !activity.myHorizontalScrollView.ishandleEvent) {
                activity.sameTimeCount = 0;
                activity.myHorizontalScrollView.scrollToTime(this.mTimeUTC);
            }
            activity.right2_tv.setVisibility(View.GONE);
        }
    }
}
