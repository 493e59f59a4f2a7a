/*
 * Serves as both the list adapter and the click listener of one AlertDialog: entries added with
 * addItem become rows, and a tap on a row maps back to that entry's menu id. The dialog is built
 * on the first createMenu call and cached, so a title passed on a later call is ignored.
 */
package cn.sylato.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing menu entries with an icon each; a tap hands the entry's id to the listener.
 * createMenu builds the dialog once and returns the same one on later calls.
 */
class IconContextMenu extends BaseAdapter implements DialogInterface.OnClickListener {

	interface IconContextMenuOnClickListener {
		void onClick(int menuId);
	}

	private final Activity activity;
	/**
	 * Each entry is {text resource, icon resource, menu id}. Entries keep the order they were
	 * added in, which is also the row order.
	 */
	private final List<int[]> items = new ArrayList<int[]>();
	private IconContextMenuOnClickListener listener;
	private AlertDialog dialog;

	IconContextMenu(Activity activity) {
		this.activity = activity;
	}

	void addItem(int textResId, int iconResId, int menuId) {
		items.add(new int[] { textResId, iconResId, menuId });
	}

	void setOnClickListener(IconContextMenuOnClickListener listener) {
		this.listener = listener;
	}

	AlertDialog createMenu(String title) {
		if (dialog == null)
			dialog = new AlertDialog.Builder(activity).setTitle(title).setAdapter(this, this).create();
		return dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		// which is the row position. With no listener set, a tap does nothing beyond the dialog's
		// own closing.
		if (listener != null)
			listener.onClick(items.get(which)[2]);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position)[2];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The icon is drawn left of the text, 16 pixels apart, inside 24 pixels of padding.
		TextView row = new TextView(activity);
		row.setPadding(24, 24, 24, 24);
		row.setCompoundDrawablePadding(16);
		row.setText(items.get(position)[0]);
		row.setCompoundDrawablesWithIntrinsicBounds(items.get(position)[1], 0, 0, 0);
		return row;
	}
}
