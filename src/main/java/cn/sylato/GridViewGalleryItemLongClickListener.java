/*
 * Long-pressing a gallery grid item opens a confirmation dialog whose OK and Cancel buttons both
 * go to one DeleteConfirmListener bound to that item's position, and only OK leads to deletion.
 */
package cn.sylato;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class GridViewGalleryItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final GridViewGalleryActivity activity;

	GridViewGalleryItemLongClickListener(final GridViewGalleryActivity activity) {
		this.activity = activity;
	}

	public boolean onItemLongClick(final AdapterView parent, final View v,
			final int position, final long id) {
				// A single listener serves both buttons and tells them apart by the which
				// argument.
				DeleteConfirmListener dcl = new DeleteConfirmListener(this,position);
		new AlertDialog.Builder(activity).setMessage(
				activity.getResources().getString(R.string.alert_delete_file))
				.setPositiveButton(
						activity.getResources().getString(R.string.f_ok), dcl)
				.setNegativeButton(
						activity.getResources().getString(R.string.f_cancel),
						dcl).show();
		// The long press is consumed, so lifting the finger does not also open the item.
		return true;
	}
}
