/*
 * Dismisses the dialog, posts an ExitUiRunnable to the UI thread, and sends the task to the
 * background when at least one camera is registered.
 */
package cn.sylato.fragment;

import android.content.DialogInterface;

import cn.sylato.manager.CameraManagerment;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
	final MainCameraFragment fragment;

	ExitDialogClickListener(MainCameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		fragment.getActivity().runOnUiThread(new ExitUiRunnable(this));
		if (CameraManagerment.CameraList.size() > 0) {
			fragment.getActivity().moveTaskToBack(true);
		}
	}
}
