package cn.sylato;

import android.view.View;
import android.widget.RelativeLayout;

class LayoutToggleClickListener implements View.OnClickListener {
	final LiveViewGLviewActivity activity;
	
	LayoutToggleClickListener(final LiveViewGLviewActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		RelativeLayout r_lay = (RelativeLayout) activity
				.findViewById(R.id.arrow_layout);
		// Only GONE counts as hidden, so an INVISIBLE layout becomes GONE.
		if (r_lay.getVisibility() == View.GONE) {
			r_lay.setVisibility(View.VISIBLE);
		} else {
			r_lay.setVisibility(View.GONE);
		}
	}
}
