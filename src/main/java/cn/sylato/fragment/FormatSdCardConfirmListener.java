/*
 * Handles the confirm click of a dialog: it calls the camera manager's userIPCFormatExistStorage
 * with the camera's device UID, copies the checkbox state into ShowTipsForFormatSDCard, saves that
 * flag in the database by UID, then dismisses the dialog. The dialog and checkbox are passed in at
 * construction, so they must exist before this listener does.
 */
package cn.sylato.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.db.DatabaseManager;

import com.sylato.IOTC.Camera;

class FormatSdCardConfirmListener implements View.OnClickListener
{
	final MainCameraFragment	MF;
	private final Camera camera;
	private final DeviceInfo info;
	private final CheckBox tipsCheckBox;
	private final AlertDialog dialog;

	FormatSdCardConfirmListener(MainCameraFragment fragment, Camera camera, DeviceInfo info,
			CheckBox tipsCheckBox, AlertDialog dialog)
	{
		MF = fragment;
		this.camera = camera;
		this.info = info;
		this.tipsCheckBox = tipsCheckBox;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		MF.mCameraManagerment.userIPCFormatExistStorage(camera.getmDevUID());
		info.ShowTipsForFormatSDCard= tipsCheckBox.isChecked();
		new DatabaseManager(MF.getActivity()).updateDeviceAskFormatSDCardByUID(info.UID, info.ShowTipsForFormatSDCard);
		dialog.dismiss();
	}
}
