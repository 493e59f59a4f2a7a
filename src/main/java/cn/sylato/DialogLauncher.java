package cn.sylato;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

/**
 * Opens the live volume dialog: asks the camera for its speaker and microphone volume and builds
 * the dialog, which LiveViewHandler2 shows once both replies are in (cases 905 and 909).
 */
class DialogLauncher implements View.OnClickListener {
	final LiveViewGLviewActivity activity;

	DialogLauncher(LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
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
		activity.AlertDialogvar2 = dialog;
		activity.button_showctl.setEnabled(false);
		if (activity.mProgressBar != null)
			activity.mProgressBar.setVisibility(View.VISIBLE);
		int channel = activity.mDevice.getChannelIndex();
		activity.mCameraManagerment.userGetIPCVolu(activity.mDevUID, channel);
		activity.mCameraManagerment.userIPCGetMicVolu(activity.mDevUID, channel);
	}
}
