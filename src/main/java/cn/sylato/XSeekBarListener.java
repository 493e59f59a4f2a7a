/*
 * Mirrors the seek bar's progress into the given TextView as "x:" followed by the number. It does
 * so for user drags and programmatic changes alike, and starting or stopping a touch does nothing.
 */
package cn.sylato;

import android.widget.SeekBar;
import android.widget.TextView;

class XSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final LiveViewGLviewActivity activity;
    private final TextView valueView;

    XSeekBarListener(LiveViewGLviewActivity activity, TextView valueView) {
        this.activity = activity;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 42 shows x:42, whatever fromUser is.
        this.valueView.setText("x:" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
