/*
 * Handler for the live-view activity's UI messages: what 2 hides the progress bar, and what 98
 * toggles the on-screen controls between shown and hidden. Other what values are ignored. Any
 * exception while touching views, such as a null view field, is caught and printed, so the handler
 * keeps running.
 */
package cn.sylato;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

class LiveViewHandler extends Handler {
	final LiveViewGLviewActivity activity;
	
	LiveViewHandler(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			switch (msg.what) {
			case 2:
				if (activity.mProgressBar != null)
					activity.mProgressBar.setVisibility(ProgressBar.GONE);
				break;
			case 98:
				// The title bar's visibility decides the direction. When showing, right_image2 and
				// right_image stay GONE, so those two are never made visible here.
				if (activity.title_father.getVisibility()== View.VISIBLE) {
					activity.title_father.setVisibility(View.GONE);
					activity.control_bottom_new.setVisibility(View.GONE);
					activity.right_image5.setVisibility(View.GONE);
					activity.right_image4.setVisibility(View.GONE);
					activity.right_image3.setVisibility(View.GONE);
					activity.right_image2.setVisibility(View.GONE);
					activity.right_image.setVisibility(View.GONE);
				} else {
					activity.title_father.setVisibility(View.VISIBLE);
					activity.control_bottom_new.setVisibility(View.VISIBLE);
					activity.right_image5.setVisibility(View.VISIBLE);
					activity.right_image4.setVisibility(View.VISIBLE);
					activity.right_image3.setVisibility(View.VISIBLE);
					activity.right_image2.setVisibility(View.GONE);
					activity.right_image.setVisibility(View.GONE);
				}
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
