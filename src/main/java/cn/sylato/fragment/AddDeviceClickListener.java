/*
 * Launches the add-device activity from the menu fragment when clicked, using request code 1 so
 * the fragment's result callback receives its outcome.
 */
package cn.sylato.fragment;

import android.content.Intent;
import android.view.View;

import cn.sylato.adddevice.AddDeviceActivity;

class AddDeviceClickListener implements View.OnClickListener{

	final MenuFragment cF;

	AddDeviceClickListener(MenuFragment menuFragment) {
		cF = menuFragment;
	}

	@Override
	public void onClick(View v) {			
		Intent intent=new Intent(cF.getActivity(), AddDeviceActivity.class);	
		cF.startActivityForResult(intent, 1);
		
	}
}
