/*
 * Click handler that dismisses the AlertDialog passed to its constructor, letting a button close
 * the dialog that holds it.
 */
package cn.sylato;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissDialogListener implements OnClickListener {

	final DialogLauncher launcher;
	private final AlertDialog dialog;

	DismissDialogListener(DialogLauncher launcher, AlertDialog dialog) {
		this.launcher = launcher;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
