/*
 * On click, switches the menu fragment to page 8, resets its menu frames, then highlights
 * page8_frame.
 */
package cn.sylato.fragment;

import android.view.View;

class SwitchToPage8ClickListener implements View.OnClickListener {

	final MenuFragment cF;

	SwitchToPage8ClickListener(MenuFragment menuFragment) {
		cF = menuFragment;
	}

	@Override
	public void onClick(View v) {
		cF.switchToFragment(8);
		cF.resetMenuFrames();				
		cF.highlightMenuFrame(cF.page8_frame);	
		
	}

}
