/*
 * Handles the gallery delete-confirmation dialog by running a DeleteImageTask for the remembered
 * item position on the gallery activity's UI thread.
 */
package cn.sylato;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final GridViewGalleryItemLongClickListener parent;
	private final int position;
	
	DeleteConfirmListener(final GridViewGalleryItemLongClickListener parent,final int position) {
		this.parent = parent;
		this.position = position;
	}
	
	public void onClick(final DialogInterface dialog, final int which) {
		// Cancel shares this listener but matches no case, so it deletes nothing.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			parent.activity.runOnUiThread(new DeleteImageTask(this,position));
			break;	
		}
	}
}
