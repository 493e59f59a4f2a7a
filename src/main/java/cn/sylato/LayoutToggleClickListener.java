/*
 * Click handler that shows or hides the activity's arrow layout, which it looks up by id on each
 * click.
 */
package cn.sylato;

import android.view.View;
import android.widget.RelativeLayout;

class LayoutToggleClickListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;
	
	LayoutToggleClickListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		RelativeLayout arrowLayout = (RelativeLayout) activity
				.findViewById(R.id.arrow_layout);
		// Only GONE counts as hidden, so VISIBLE and INVISIBLE both switch to GONE.
		if (arrowLayout.getVisibility() == View.GONE) {
			arrowLayout.setVisibility(View.VISIBLE);
		} else {
			arrowLayout.setVisibility(View.GONE);
		}
	}
}
