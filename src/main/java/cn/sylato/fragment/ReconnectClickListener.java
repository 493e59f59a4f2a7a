/*
 * Handles a click on the refresh control by showing a toast and starting a ReconnectThread. The
 * thread starts only when more than 1500 ms have passed since the last accepted click and no
 * earlier reconnect is still running.
 */
package cn.sylato.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.sylato.R;

class ReconnectClickListener implements View.OnClickListener {
	final MainCameraFragment fragment;

	ReconnectClickListener(MainCameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Log.d("test", "zhaogenghuai:onMenuItemClick");
		Toast.makeText(fragment.getActivity(), R.string.mainfragment_refreshableview_refreshing,
				Toast.LENGTH_SHORT).show();
		fragment.nowtime = System.currentTimeMillis();
		long l = fragment.nowtime - fragment.lasttime;
		if (l > 1500L) {
			// lasttime is updated even when isOver blocks a start. For example, clicks at 0 and
			// 1000 ms start at most one thread.
			fragment.lasttime = fragment.nowtime;
			if (fragment.isOver == true)
				return;
			else {
				fragment.isOver = true;
				new ReconnectThread(this).start();
			}
		}
	}
}
