/*
 * Dismisses the setup activity's progress bar. When flag is 0, it sets flag back to 1, logs the
 * stop and turns the OK button's text black.
 */
package cn.sylato.adddevice;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

class StopClickListener implements View.OnClickListener {

    final SetupAddDeviceActivity activity;

    StopClickListener(SetupAddDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.myProgressBar != null)
            activity.myProgressBar.dismiss();
        if (activity.flag==0) {
            activity.flag = 1;
            Log.i("send", "stop>>>>>>>>>>>>>>>>>>>");
            activity.btnOK.setTextColor(Color.BLACK);
        }
    }

}
