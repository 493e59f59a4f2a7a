/*
 * On click, switches the menu fragment to page 12, resets its menu frames, then highlights
 * camera_add_frame.
 */
package cn.sylato.fragment;

import android.view.View;

class SwitchToPage12ClickListener implements View.OnClickListener {

	final MenuFragment cF;

	SwitchToPage12ClickListener(MenuFragment menuFragment) {
		cF = menuFragment;
	}

	@Override
	public void onClick(View v) {
		cF.switchToFragment(12);
		cF.resetMenuFrames();				
		cF.highlightMenuFrame(cF.camera_add_frame);
		
	}
}
