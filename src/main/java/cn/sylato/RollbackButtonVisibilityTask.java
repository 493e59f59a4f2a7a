/*
 * Shows or hides the rollback button on request. In landscape, a show request is honoured only
 * while control_bottom_new exists and is visible; every other landscape case hides the button.
 */
package cn.sylato;

import android.view.View;

class RollbackButtonVisibilityTask implements Runnable {
    final LiveViewGLviewActivity activity;
    private final boolean mVisibility;

    RollbackButtonVisibilityTask(LiveViewGLviewActivity activity, boolean mVisibility) {
        this.activity = activity;
        this.mVisibility = mVisibility;
    }

    @Override
    public void run() {
        if (activity.rockbacktoLive_photo != null) {
            // In portrait the request is applied as given. The GONE and VISIBLE checks only skip
            // redundant calls, so an INVISIBLE button is left alone either way.
            if (!activity.isLandorientation) {
                if (this.mVisibility) {
                    if (activity.rockbacktoLive_photo.getVisibility() == View.GONE) {
                        activity.rockbacktoLive_photo.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (activity.rockbacktoLive_photo.getVisibility() == View.VISIBLE) {
                        activity.rockbacktoLive_photo.setVisibility(View.GONE);
                    }
                }
            } else {
                // For example, a show request in landscape while the bottom controls are hidden or
                // null lands in the else branch and hides the button.
                if (this.mVisibility && activity.control_bottom_new != null && activity.control_bottom_new.getVisibility() == View.VISIBLE) {
                    if (activity.rockbacktoLive_photo.getVisibility() == View.GONE) {
                        activity.rockbacktoLive_photo.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.rockbacktoLive_photo.setVisibility(View.GONE);
                }
            }
        }
    }
}
