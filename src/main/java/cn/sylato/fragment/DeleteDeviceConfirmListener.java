/*
 * Handles the confirm button of the remove dialog by posting device/remove for the selected
 * camera. Any local removal is left to RemoveDeviceResponseHandler once the server replies.
 */
package cn.sylato.fragment;

import android.content.DialogInterface;

/**
 * Asks the cloud server to remove the selected camera; RemoveDeviceResponseHandler then removes it
 * here.
 */
class DeleteDeviceConfirmListener implements DialogInterface.OnClickListener {
	final CameraMenuClickListener listener;

	DeleteDeviceConfirmListener(CameraMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.MF.postToServer("device/remove", new RemoveDeviceResponseHandler(listener.MF));
	}
}
