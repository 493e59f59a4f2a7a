/*
 * On click, switches the menu fragment to page 7, resets its menu frames, then highlights
 * page7_frame.
 */
package cn.sylato.fragment;

import android.view.View;

class SwitchToPage7ClickListener implements View.OnClickListener {

	final MenuFragment cF;

	SwitchToPage7ClickListener(MenuFragment menuFragment) {
		cF = menuFragment;
	}

	@Override
	public void onClick(View v) {
		cF.switchToFragment(7);
		cF.resetMenuFrames();			
		cF.highlightMenuFrame(cF.page7_frame);
	}
}
