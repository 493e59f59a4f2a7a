/*
 * On click, switches the menu fragment to page 9, resets its menu frames, then highlights
 * cloud_photo_frame.
 */
package cn.sylato.fragment;

import android.view.View;

class SwitchToPage9ClickListener implements View.OnClickListener {

	final MenuFragment cF;

	SwitchToPage9ClickListener(MenuFragment menuFragment) {
		cF = menuFragment;
	}

	@Override
	public void onClick(View v) {
		cF.switchToFragment(9);
		cF.resetMenuFrames();				
		cF.highlightMenuFrame(cF.cloud_photo_frame);
		
	}
}
