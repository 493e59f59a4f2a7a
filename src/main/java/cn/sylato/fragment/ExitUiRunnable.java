/*
 * Runs the exit steps in order. It cancels every notification of the app, including the ongoing
 * one, starts ExitCleanupThread with the fragment, then finishes the activity without waiting for
 * that thread.
 */
package cn.sylato.fragment;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Leaves the app: clears its notifications, disconnects the cameras on ExitCleanupThread and
 * closes the screen.
 */
class ExitUiRunnable implements Runnable {
	final ExitDialogClickListener listener;

	ExitUiRunnable(ExitDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		MainCameraFragment MF = listener.fragment;
		((NotificationManager) MF.getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		new ExitCleanupThread(MF).start();
		MF.getActivity().finish();
	}
}
