/*
 * Scroll offset and camera time are tied by SECONDS_PER_PIXEL: offset = (centre time - mStartTime)
 * / 10. Ruler is one view width wider than the time range, so any time in the range can sit under
 * the middle of the view. setNoteInfoData and resetScroll widen the range, remeasure Ruler and
 * scroll. While a finger is down, scrolling moves mCenterTime; on release, onTimeChosen snaps to a
 * recording or reports live through TimeLineListener.
 */
package cn.sylato;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.timeline.note.NoteInfoData;

/**
 * The SD-card timeline under the live picture: the camera's recordings drawn along a scale of time,
 * the time under the centre line chosen by dragging. Releasing the drag over a recording asks for
 * playback from that time; releasing it past the last recording asks for live video.
 */
public class myHorizontalScrollView extends HorizontalScrollView {
    /** Seconds of camera time per pixel of the scale. */
    static final int SECONDS_PER_PIXEL = 10;

    public interface TimeLineListener {
        void TimeLineTouchStatecallback(int mTimeUTC);

        void RollBackToCurrentTimecallback(int mTimeUTC);

        void RollbackButtonVisibilitycallback(boolean mVisibility);
    }

    /**
     * True between ACTION_DOWN and UP or CANCEL; only then do scroll changes move mCenterTime.
     */
    public boolean onTouching = false;
    /**
     * Set on ACTION_DOWN and cleared once onTimeChosen has reported, or by resetScroll.
     */
    public boolean ishandleEvent = false;
    private NoteInfoData mNoteInfoData;
    private TimeLineListener mListener;
    private final Ruler mRuler;
    /**
     * UTC seconds: the scale runs from mStartTime to mEndTime, and mCenterTime is the time under
     * the centre line.
     */
    private int mStartTime;
    private int mEndTime;
    private int mCenterTime;

    public myHorizontalScrollView(Context context) {
        this(context, null);
    }

    public myHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Until data arrives, the scale covers the last 24 hours and the centre sits at now, the
        // live end.
        mEndTime = now();
        mStartTime = mEndTime - 24 * 3600;
        mCenterTime = mEndTime;
        mRuler = new Ruler(context);
        addView(mRuler);
    }

    public void setTimeLineListener(TimeLineListener listener) {
        mListener = listener;
    }

    /** Shows the recordings, the scale reaching back a day or to the oldest of them. */
    public void setNoteInfoData(NoteInfoData noteInfoData) {
        mNoteInfoData = noteInfoData;
        mEndTime = now();
        mStartTime = mEndTime - 24 * 3600;
        // Starts from a 24-hour window ending now and only widens it: a recording from 30 hours
        // ago moves mStartTime back 108000 seconds, making Ruler 10800 pixels plus a view width
        // wide.
        for (int i = 0; i < noteInfoData.size(); i++) {
            mStartTime = Math.min(mStartTime, noteInfoData.getStart(i));
            mEndTime = Math.max(mEndTime, noteInfoData.getEnd(i));
        }
        mRuler.requestLayout();
        // Keeps the time under the centre line; mStartTime may have moved, so the offset is
        // recomputed.
        scrollToTime(mCenterTime);
    }

    /** Puts the given UTC second under the centre line. */
    public void scrollToTime(long timeUTC) {
        // Times of zero or below are ignored and the view stays where it is.
        if (timeUTC <= 0)
            return;
        mCenterTime = (int) timeUTC;
        // Integer division: a time 25 seconds after mStartTime scrolls to pixel 2.
        scrollTo((mCenterTime - mStartTime) / SECONDS_PER_PIXEL, 0);
    }

    /** Back to the live end of the scale. */
    public void resetScroll() {
        ishandleEvent = false;
        // Extends the scale to the current second, so the live end can be reached after time has
        // passed.
        mEndTime = Math.max(mEndTime, now());
        mRuler.requestLayout();
        scrollToTime(mEndTime);
    }

    int getCenterTime() {
        return mCenterTime;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Repeats the scroll after layout, because HorizontalScrollView clamps scrollTo to the
        // child's width, which is the old one until Ruler has been remeasured.
        scrollTo((mCenterTime - mStartTime) / SECONDS_PER_PIXEL, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRuler.requestLayout();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // While a finger is down the offset sets the time, 360 pixels meaning mStartTime + 3600;
        // otherwise the button shows when the centre is more than 10 seconds behind mEndTime.
        super.onScrollChanged(l, t, oldl, oldt);
        // a drag shows the back-to-live button only once it is let go (TimeLineTouchStatecallback)
        if (onTouching)
            mCenterTime = mStartTime + l * SECONDS_PER_PIXEL;
        else if (mListener != null)
            mListener.RollbackButtonVisibilitycallback(mCenterTime < mEndTime - SECONDS_PER_PIXEL);
    }

    /** The time stays where the finger leaves it. */
    @Override
    public void fling(int velocityX) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Both flags are set before the superclass handles DOWN, so scroll changes during the
        // gesture already update mCenterTime.
        if (action == MotionEvent.ACTION_DOWN) {
            onTouching = true;
            ishandleEvent = true;
        }
        boolean handled = super.onTouchEvent(ev);
        // CANCEL is treated like a release, so an interrupted drag still chooses a time.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onTouching = false;
            // mCenterTime is the last time set during the drag; a tap without movement keeps the
            // previous one.
            onTimeChosen(mCenterTime);
        }
        return handled;
    }

    /** A time inside no recording moves on to the next one; past the last one means live. */
    private void onTimeChosen(int timeUTC) {
        // Without a listener nothing can be asked for, so the gesture just ends.
        if (mListener == null) {
            ishandleEvent = false;
            return;
        }
        int next = Integer.MAX_VALUE;
        // Inside a recording the time is used as it is; in a gap the earliest start after it is
        // picked, so with recordings at 100-200 and 500-600, choosing 300 gives 500.
        if (mNoteInfoData != null && !mNoteInfoData.contains(timeUTC)) {
            for (int i = 0; i < mNoteInfoData.size(); i++) {
                if (mNoteInfoData.getStart(i) > timeUTC)
                    next = Math.min(next, mNoteInfoData.getStart(i));
            }
        } else if (mNoteInfoData != null) {
            next = timeUTC;
        }
        // No data, or no recording that starts after a time in a gap, asks for live video at the
        // current second.
        if (next == Integer.MAX_VALUE) {
            mListener.RollBackToCurrentTimecallback(now());
        } else {
            mListener.TimeLineTouchStatecallback(next);
            // Snaps the centre to the chosen time so the view matches what will play.
            scrollToTime(next);
        }
        ishandleEvent = false;
    }

    private static int now() {
        // Whole UTC seconds, truncated, as an int.
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /** The drawn scale: hour marks and the recordings, half a view of margin at each end. */
    private class Ruler extends View {
        private final Paint paint = new Paint();

        Ruler(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The margin is the outer view's width, half at each end, so both mStartTime and
            // mEndTime can reach the centre line; before the first layout getWidth() is 0.
            int margin = myHorizontalScrollView.this.getWidth();
            // A 24-hour scale is 8640 pixels plus the margin.
            setMeasuredDimension((mEndTime - mStartTime) / SECONDS_PER_PIXEL + margin,
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int half = myHorizontalScrollView.this.getWidth() / 2;
            int h = getHeight();
            canvas.drawColor(Color.DKGRAY);
            paint.setColor(Color.rgb(76, 175, 80));
            if (mNoteInfoData != null) {
                for (int i = 0; i < mNoteInfoData.size(); i++) {
                    // Recordings fill the lower two-thirds; x uses the scroll-offset formula plus
                    // half, so a recording's start lies under the centre line when the view is
                    // scrolled to it.
                    canvas.drawRect(half + (mNoteInfoData.getStart(i) - mStartTime) / SECONDS_PER_PIXEL, h / 3,
                            half + (mNoteInfoData.getEnd(i) - mStartTime) / SECONDS_PER_PIXEL, h, paint);
                }
            }
            paint.setColor(Color.WHITE);
            // Starts at the first whole hour after mStartTime by dropping the remainder of
            // division by 3600: mStartTime 7300 gives a first mark at 10800.
            for (int t = mStartTime - mStartTime % 3600 + 3600; t < mEndTime; t += 3600) {
                float x = half + (t - mStartTime) / SECONDS_PER_PIXEL;
                canvas.drawLine(x, 0, x, h / 3, paint);
            }
            paint.setColor(Color.RED);
            // The red line is drawn at mCenterTime in content coordinates; it lies under the
            // view's centre whenever the scroll matches mCenterTime.
            float c = half + (mCenterTime - mStartTime) / SECONDS_PER_PIXEL;
            canvas.drawLine(c, 0, c, h, paint);
        }
    }
}
