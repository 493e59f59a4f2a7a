/*
 * Toggles the activity's isruningRefresh flag on each click and shows the selected or plain
 * refresh-dot image to match the new value.
 */
package cn.sylato;

import android.view.View;

class RefreshToggleClickListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;
	
	RefreshToggleClickListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.isruningRefresh = !activity.isruningRefresh; 
		if (activity.isruningRefresh) {
			activity.img_control_runrefresh.setImageResource(R.drawable.control_refresh_dot_selected);
		} else {
			activity.img_control_runrefresh.setImageResource(R.drawable.control_refresh_dot);
		}
	}
}
