/*
 * Mirrors the seek bar's progress into the given TextView as "y:" followed by the number. It does
 * so for user drags and programmatic changes alike, and starting or stopping a touch does nothing.
 */
package cn.sylato;

import android.widget.SeekBar;
import android.widget.TextView;

class YSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final LiveViewGLviewActivity activity;
    private final TextView valueView;

    YSeekBarListener(LiveViewGLviewActivity activity, TextView valueView) {
        this.activity = activity;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 7 shows y:7, whatever fromUser is.
        this.valueView.setText("y:" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
