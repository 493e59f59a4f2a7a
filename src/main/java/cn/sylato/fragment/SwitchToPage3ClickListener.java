/*
 * On click, switches the menu fragment to page 3, resets its menu frames, then highlights
 * page3_frame.
 */
package cn.sylato.fragment;

import android.view.View;

class SwitchToPage3ClickListener implements View.OnClickListener{

	final MenuFragment cF;

	SwitchToPage3ClickListener(MenuFragment menuFragment) {
		cF = menuFragment;
	}

	@Override
	public void onClick(View v) {
		cF.switchToFragment(3);
		cF.resetMenuFrames();				
		cF.highlightMenuFrame(cF.page3_frame);		
		
	}

}
