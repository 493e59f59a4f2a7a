/*
 * Handles AdvancedSettingActivity's OK button by calling quit(true), which finishes it with
 * RESULT_OK; the back button goes through the same method with false.
 */
package cn.sylato;

import android.view.View;

/**
 * Passes true to quit; AdvancedSettingActivity decides what that flag means.
 */
class AdvancedSettingOkListener implements View.OnClickListener {

    final AdvancedSettingActivity activity;

    AdvancedSettingOkListener(AdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.quit(true);
    }
}
