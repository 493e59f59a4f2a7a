/*
 * On click, switches the menu fragment to page 1, resets its menu frames, then highlights
 * page1_frame.
 */
package cn.sylato.fragment;

import android.view.View;

class SwitchToPage1ClickListener implements View.OnClickListener{

	final MenuFragment cF;

	SwitchToPage1ClickListener(MenuFragment menuFragment) {
		cF = menuFragment;
	}

	@Override
	public void onClick(View v) {
		cF.switchToFragment(1);
		cF.resetMenuFrames();				
		cF.highlightMenuFrame(cF.page1_frame);
			
		
	}

}
