/*
 * Forwards a grid tap to GridViewGalleryActivity.openItem; the position indexes the adapter's
 * files list, which follows the grid's order.
 */
package cn.sylato;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped cell's file.
 */
class GridViewGalleryItemClickListener implements AdapterView.OnItemClickListener {
	final GridViewGalleryActivity activity;

	GridViewGalleryItemClickListener(final GridViewGalleryActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
		activity.openItem(position);
	}
}
