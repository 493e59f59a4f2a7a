/*
 * On click, switches the menu fragment to page 6, resets its menu frames, then highlights
 * page6_frame.
 */
package cn.sylato.fragment;

import android.view.View;

class SwitchToPage6ClickListener implements View.OnClickListener {

	final MenuFragment cF;

	SwitchToPage6ClickListener(MenuFragment menuFragment) {
		cF = menuFragment;
	}

	@Override
	public void onClick(View v) {
		cF.switchToFragment(6);
		cF.resetMenuFrames();				
		cF.highlightMenuFrame(cF.page6_frame);
			
		
	}

}
