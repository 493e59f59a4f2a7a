/*
 * Renders MenuEntry titles for the menu fragment, inflating a fresh row per call and giving the
 * entry whose id equals mSelectedMenuId the selected background.
 */
package cn.sylato.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sylato.R;

import java.util.List;

class MenuItemAdapter extends BaseAdapter {
	/**
	 * No constructor sets menuFragment or items, so both must be assigned before the list asks for
	 * rows; items holds MenuEntry objects, cast on read.
	 */
	MenuFragment menuFragment;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuEntry item = (MenuEntry) items.get(position);
		View view = (LayoutInflater.from(menuFragment.getActivity()).inflate(R.layout.view_menu_list_item, null));
		TextView lbMenu = (TextView) view.findViewById(R.id.lbMenu);
		lbMenu.setText(item.title);
		if (menuFragment.mSelectedMenuId == item.id)
			view.setBackgroundResource(R.color.menu_selected);
		return view;
	}

	List items;
}
