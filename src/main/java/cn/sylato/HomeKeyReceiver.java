/*
 * Watches the system-dialog-close broadcast; when its reason extra is homekey, it marks the
 * activity as running in the background and frees the camera manager. Any other reason, including
 * recentapps, changes nothing.
 */
package cn.sylato;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

class HomeKeyReceiver extends BroadcastReceiver {
    final LiveViewGLviewActivity activity;
    String reasonKey = "reason";
    String homeKeyValue = "homekey";
    String recentAppsValue = "recentapps";

    HomeKeyReceiver(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra(reasonKey);
            // TextUtils.equals treats a missing reason (null) as unequal to both values, so such
            // broadcasts fall through with no effect.
            if (TextUtils.equals(reason, homeKeyValue)) {
                activity.isBackgroundRunning = true;
                activity.mCameraManagerment.Free();
                Log.e("", "应用退到后台");
            } else if (TextUtils.equals(reason, recentAppsValue)) {
            }
        }
    }
}
