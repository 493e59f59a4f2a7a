/*
 * Opens the volume dialog when its view is clicked. With a camera present, it loads the speak
 * volume, shows the volume panel and builds a themed dialog. The dialog has two sliders seeded
 * from the activity's stored values and wired to the seek listeners. Without a camera it only
 * hides the panel.
 */
package cn.sylato;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.SeekBar;

import cn.sylato.R;

class VolumeSettingClickListener implements OnClickListener {

	final AdvancedSettingActivity activity;

	VolumeSettingClickListener(AdvancedSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.mCamera != null) {
			activity.initSpeakVolume();
			activity.pnlVolumeSetting.setVisibility(View.VISIBLE);

			// app dialog theme
			AlertDialog dialog = (new android.app.AlertDialog.Builder(
					new ContextThemeWrapper(activity, R.style.HoloAlertDialog))).create();
			dialog.setTitle(R.string.title_volume_setting);
			dialog.setIcon(android.R.drawable.ic_menu_more);

			View dialogView = dialog.getLayoutInflater().inflate(
					R.layout.adddevice_volume_setting_dialog, null);

			dialog.setView(dialogView);
			SeekBar speak_volume =(SeekBar) dialogView.findViewById(R.id.speak_volume);
			// Max 255 gives a range of 0..255, which the seek listeners pass unchanged to the
			// camera.
			speak_volume.setMax(255);
			speak_volume.setProgress(activity.spvalue);
			SeekBar mic_volume =(SeekBar)dialogView.findViewById(R.id.mic_volume);
			mic_volume.setMax(255);
			mic_volume.setProgress(activity.micvalue);
			
			Button btnReturn = (Button) dialogView.findViewById(R.id.dialog_return_button);
			btnReturn.setOnClickListener(new VolumeDialogReturnListener(this, dialog));

			// Listeners are attached after setProgress, so seeding the initial values does not
			// trigger a camera call.
			speak_volume.setOnSeekBarChangeListener(new SpeakVolumeSeekListener(this));
			
			mic_volume.setOnSeekBarChangeListener(new MicVolumeSeekListener(this));
			
			dialog.show();
		} else {
			activity.pnlVolumeSetting.setVisibility(View.GONE);
		}
	}

}
