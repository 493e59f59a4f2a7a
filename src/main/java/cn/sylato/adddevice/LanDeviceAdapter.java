/*
 * Reads activity.list afresh on every call, so after the list changes only notifyDataSetChanged is
 * needed. Every item must be a LanDevice, or the cast in getView fails.
 */
package cn.sylato.adddevice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the LAN search dialog: each LanDevice's uid, ip and status.
 */
class LanDeviceAdapter extends BaseAdapter {
	private final AddDeviceActivity activity;
	private final LayoutInflater inflater;

	LanDeviceAdapter(AddDeviceActivity activity, LayoutInflater inflater) {
		this.activity = activity;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return activity.list.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and all three text fields are rewritten every time, so no
		// values from an older row remain.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.search_device_result, parent, false);
		LanDevice device = (LanDevice) activity.list.get(position);
		((TextView) convertView.findViewById(R.id.uid)).setText(device.uid);
		((TextView) convertView.findViewById(R.id.ip)).setText(device.ip);
		((TextView) convertView.findViewById(R.id.status)).setText(device.status);
		return convertView;
	}
}
