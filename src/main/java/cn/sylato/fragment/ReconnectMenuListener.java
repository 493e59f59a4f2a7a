/*
 * Gives the refresh menu item the same throttled reconnect: after the toast, a ReconnectMenuThread
 * starts if more than 1500 ms have passed since the last accepted tap and isOver is false.
 */
package cn.sylato.fragment;

import android.util.Log;
import android.widget.Toast;

import cn.sylato.R;

import com.actionbarsherlock.view.MenuItem;

class ReconnectMenuListener implements MenuItem.OnMenuItemClickListener {
	final MainCameraFragment fragment;

	ReconnectMenuListener(MainCameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		Log.d("test", "zhaogenghuai:onMenuItemClick");
		Toast.makeText(fragment.getActivity(), R.string.mainfragment_refreshableview_refreshing,
				Toast.LENGTH_SHORT).show();
		fragment.nowtime = System.currentTimeMillis();
		long l = fragment.nowtime - fragment.lasttime;
		if (l > 1500L) {
			fragment.lasttime = fragment.nowtime;
			if (!fragment.isOver) {
				// isOver is set before the thread starts, and the thread clears it when it
				// finishes.
				fragment.isOver = true;
				new ReconnectMenuThread(this).start();
			}
		}
		// Returning false leaves the item's normal click handling in place.
		return false;
	}
}
