/*
 * Handles the negative button of the give-back dialog by only dismissing it; neither the list nor
 * the server is touched.
 */
package cn.sylato.fragment;

import android.content.DialogInterface;

/**
 * The camera is not given back: only the dialog closes.
 */
class BackCameraCancelListener implements DialogInterface.OnClickListener {
	final CameraMenuClickListener listener;

	BackCameraCancelListener(CameraMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
