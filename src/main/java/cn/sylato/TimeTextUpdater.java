/*
 * Shows the device time as formatted local time on the activity's time label, once
 * LiveViewTimeCallback posts it.
 */
package cn.sylato;

import android.view.View;

import com.sylato.IOTC.AVIOCTRLDEFs;

class TimeTextUpdater implements Runnable {
    final LiveViewTimeCallback listener;
    private final long timeUtc;

    TimeTextUpdater(LiveViewTimeCallback listener, long timeUtc) {
        this.listener = listener;
        this.timeUtc = timeUtc;
    }

    @Override
    public void run() {
        // Values below 1,000,000,000, such as 0, are skipped and leave the label unchanged.
        // Accepted values are multiplied by 1000 before formatting.
        if (timeUtc >= 1000000000) {
            String localTime = AVIOCTRLDEFs.STimeDay.getLocalTime(timeUtc * 1000L);
            // The label is checked again here because posting the task and running it happen at
            // different moments.
            if (listener.activity.txt_time != null) {
                listener.activity.txt_time.setVisibility(View.VISIBLE);
                listener.activity.txt_time.setText(localTime);
            }
        }
    }
}
