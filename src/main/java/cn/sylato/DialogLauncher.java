/*
 * Builds a fresh volume dialog on every tap and starts the two volume requests. The dialog and its
 * inflated view are stored on the activity. The activity's handler fills in the bars and shows the
 * dialog once both replies arrive, using the isclick, getvolume and getmic flags set here.
 * Releasing either bar sends its value to the camera at once.
 */
package cn.sylato;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.SeekBar;

/**
 * Opens the live volume dialog: asks the camera for its speaker and microphone volume and builds
 * the dialog, which LiveViewCameraHandler shows once both replies are in (cases 905 and 909).
 */
class DialogLauncher implements View.OnClickListener {
	final LiveViewGLviewActivity activity;

	DialogLauncher(LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The handler opens the dialog only when isclick, getvolume and getmic are all true. The
		// two reply flags are cleared here, and the new replies set them again.
		activity.isclick = true;
		activity.getvolume = false;
		activity.getmic = false;
		AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity,
				R.style.HoloAlertDialog)).create();
		dialog.setTitle(R.string.title_volume_setting);
		activity.VolumeView = dialog.getLayoutInflater().inflate(R.layout.live_volume_dialog, null);
		dialog.setView(activity.VolumeView);
		activity.VolumeView.findViewById(R.id.volume_return).setOnClickListener(
				new DismissDialogListener(this, dialog));
		// a released bar sets the camera's speaker or microphone volume
		SeekBar.OnSeekBarChangeListener setVolume = new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
			}

			public void onStartTrackingTouch(SeekBar bar) {
			}

			public void onStopTrackingTouch(SeekBar bar) {
				int channel = activity.mDevice.getChannelIndex();
				if (bar.getId() == R.id.speak_volume)
					activity.mCameraManagerment.userIPCSetVolu(activity.mDevUID, channel, bar.getProgress());
				else
					activity.mCameraManagerment.userIPCSetMicVolu(activity.mDevUID, channel, bar.getProgress());
			}
		};
		((SeekBar) activity.VolumeView.findViewById(R.id.speak_volume)).setOnSeekBarChangeListener(setVolume);
		((SeekBar) activity.VolumeView.findViewById(R.id.mic_volume)).setOnSeekBarChangeListener(setVolume);
		activity.volumeDialog = dialog;
		// Stays disabled until the handler gets a volume reply and re-enables it, so the control
		// cannot be tapped again while requests are pending.
		activity.button_showctl.setEnabled(false);
		if (activity.mProgressBar != null)
			activity.mProgressBar.setVisibility(View.VISIBLE);
		int channel = activity.mDevice.getChannelIndex();
		activity.mCameraManagerment.userGetIPCVolu(activity.mDevUID, channel);
		activity.mCameraManagerment.userIPCGetMicVolu(activity.mDevUID, channel);
	}
}
