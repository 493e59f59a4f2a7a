/*
 * On click, switches the menu fragment to page 11, resets its menu frames, then highlights
 * camera_settings_frame.
 */
package cn.sylato.fragment;

import android.view.View;

class SwitchToPage11ClickListener implements View.OnClickListener {

	final MenuFragment cF;

	SwitchToPage11ClickListener(MenuFragment menuFragment) {
		cF = menuFragment;
	}

	@Override
	public void onClick(View v) {
		cF.switchToFragment(11);
		cF.resetMenuFrames();				
		cF.highlightMenuFrame(cF.camera_settings_frame);
		
	}
}
