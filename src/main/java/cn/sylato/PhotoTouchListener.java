/*
 * Keeps the down position between events so the up event can measure the swipe, then always passes
 * the event on to the activity's attacher.
 */
package cn.sylato;

import android.view.MotionEvent;
import android.view.View;

/**
 * A sideways swipe over the photo at its smallest scale moves to the next or previous photo of
 * the list; every event also reaches the attacher, which zooms and pans.
 */
class PhotoTouchListener implements View.OnTouchListener {
	private static final float SWIPE_MIN = 100f;
	final PhotoViewerActivity activity;
	private float downX;
	private float downY;

	PhotoTouchListener(final PhotoViewerActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float dx = event.getX() - downX;
			// A swipe needs the photo unzoomed, a move of more than 100 px sideways, and more
			// sideways than vertical movement. For example, dx -150 shows position+1 and dx 150
			// shows position-1.
			if (activity.mAttacher.getScale() <= activity.mAttacher.getMinimumScale()
					&& Math.abs(dx) > SWIPE_MIN && Math.abs(dx) > Math.abs(event.getY() - downY))
				activity.showPhoto(activity.position + (dx < 0 ? 1 : -1));
			break;
		default:
			break;
		}
		// Every event still reaches the attacher, including the up event that triggered a swipe,
		// so pinch and pan tracking stay complete.
		return activity.mAttacher.onTouch(v, event);
	}
}
