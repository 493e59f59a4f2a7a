/*
 * A click listener for the menu fragment that does nothing when clicked.
 */
package cn.sylato.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	final MenuFragment cF;

	EmptyClickListener(MenuFragment menuFragment) {
		cF = menuFragment;
	}

	@Override
	public void onClick(View v) {
		
	}
}
