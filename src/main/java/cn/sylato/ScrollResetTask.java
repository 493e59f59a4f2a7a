/*
 * Resets the activity's horizontal scroll view and shows right2_tv, reversing the hide done by
 * ScrollCheckTask.
 */
package cn.sylato;

import android.view.View;

class ScrollResetTask implements Runnable {
    final LiveViewGLviewActivity activity;

    ScrollResetTask(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.myHorizontalScrollView.resetScroll();
        activity.right2_tv.setVisibility(View.VISIBLE);
    }
}
