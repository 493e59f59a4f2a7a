/*
 * The listener shares ptzId and ptzThreadRunning with the activity and with PtzControlThread. A
 * press sets the direction and starts at most one thread, and a release clears the flag.
 */
package cn.sylato;

import android.view.MotionEvent;
import android.view.View;

/**
 * A direction button held down moves the camera: the press starts PtzControlThread for the
 * button's id and the release stops it.
 */
class PtzHoldTouchListener implements View.OnTouchListener {
	final LiveViewGLviewActivity activity;

	PtzHoldTouchListener(LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setPressed(true);
			activity.ptzId = v.getId();
			// The flag keeps one thread per hold. A press while a thread is already running only
			// updates ptzId.
			if (!activity.ptzThreadRunning) {
				activity.ptzThreadRunning = true;
				new Thread(new PtzControlThread(activity)).start();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setPressed(false);
			// Clearing the flag is the only stop signal sent from here. The thread is not
			// interrupted or joined.
			activity.ptzThreadRunning = false;
			return true;
		default:
			return false;
		}
	}
}
