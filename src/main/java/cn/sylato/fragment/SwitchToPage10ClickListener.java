/*
 * On click, switches the menu fragment to page 10, resets its menu frames, then highlights
 * cloud_video_frame.
 */
package cn.sylato.fragment;

import android.view.View;

class SwitchToPage10ClickListener implements View.OnClickListener {

	final MenuFragment cF;

	SwitchToPage10ClickListener(MenuFragment menuFragment) {
		cF = menuFragment;
	}

	@Override
	public void onClick(View v) {
		cF.switchToFragment(10);
		cF.resetMenuFrames();				
		cF.highlightMenuFrame(cF.cloud_video_frame);
		
	}
}
