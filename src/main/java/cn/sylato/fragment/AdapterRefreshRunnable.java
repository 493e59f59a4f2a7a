/*
 * Refreshes the fragment's device list adapter, posted to the UI thread by DeviceStateListener
 * after it has updated a device's connection state.
 */
package cn.sylato.fragment;

import cn.sylato.R;
import cn.sylato.bean.DeviceInfo;

class AdapterRefreshRunnable implements Runnable {
	final DeviceStateListener listener;
	private final DeviceInfo info;

	AdapterRefreshRunnable(DeviceStateListener listener,
			DeviceInfo info) {
		this.listener = listener;
		this.info = info;
	}

	@Override
	public void run() {
		listener.fragment.adapter.notifyDataSetChanged();
		if (info.device_connect_state == 419429) {
			String text = listener.fragment.getResources().getString(R.string.page26_connstus_wrong_password);
		}
	}
}
