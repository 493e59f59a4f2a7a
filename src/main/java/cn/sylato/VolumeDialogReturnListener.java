/*
 * Built together with the volume dialog it belongs to, so a click closes exactly that dialog
 * instance.
 */
package cn.sylato;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Return button handler for the volume dialog; it only dismisses that dialog.
 */
class VolumeDialogReturnListener implements OnClickListener {

	final VolumeSettingClickListener listener;
	private final AlertDialog dialog;

	VolumeDialogReturnListener(VolumeSettingClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
	}

}
