/*
 * On click, switches the menu fragment to page 0, resets its menu frames, then highlights
 * page0_frame.
 */
package cn.sylato.fragment;

import android.view.View;

class SwitchToPage0ClickListener implements View.OnClickListener{

	final MenuFragment cF;

	SwitchToPage0ClickListener(MenuFragment menuFragment) {
		cF = menuFragment;
	}

	@Override
	public void onClick(View v) {
		cF.switchToFragment(0);
		cF.resetMenuFrames();				
		cF.highlightMenuFrame(cF.page0_frame);			
		
	}

}
