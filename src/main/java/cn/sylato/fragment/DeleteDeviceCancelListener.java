/*
 * Handles the negative button of the remove dialog by only dismissing it; the camera stays in the
 * list and on the server.
 */
package cn.sylato.fragment;

import android.content.DialogInterface;

/**
 * The camera stays: only the dialog closes.
 */
class DeleteDeviceCancelListener implements DialogInterface.OnClickListener {
	final CameraMenuClickListener listener;

	DeleteDeviceCancelListener(CameraMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
