package cn.sylato;

import android.view.View;

/**
 * Passes true to quit; AdvancedSettingActivity decides what that flag means.
 */
class QuitClickListener2 implements View.OnClickListener {

    final AdvancedSettingActivity activity;

    QuitClickListener2(AdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.quit(true);
    }
}
