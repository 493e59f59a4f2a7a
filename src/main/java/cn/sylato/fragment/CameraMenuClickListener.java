/*
 * Dispatches the choices of the per-camera icon context menu, acting on the fragment's
 * selectedDevice and selectedCamera, which the settings button sets before showing the menu. Each
 * menu id maps to one action: scanning a code, editing the device, refreshing the cloud account on
 * a worker thread, or asking a yes/no question whose button listeners receive this listener.
 */
package cn.sylato.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.sylato.EditDeviceActivity;
import cn.sylato.R;

import object.p2pipcam.zxingtwodimensioncode.CaptureActivity;

class CameraMenuClickListener implements IconContextMenu.IconContextMenuOnClickListener {

    final MainCameraFragment MF;

    CameraMenuClickListener(MainCameraFragment mf) {
        MF = mf;
    }

    @Override
    public void onClick(int menuId) {

        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        switch (menuId) {
        case 7:
            Intent scanIntent = new Intent(MF.getActivity(), CaptureActivity.class);
            // The scan result comes back to the fragment under request code 203.
            MF.startActivityForResult(scanIntent, 203);
            break;
        case 2:

            // In state 419426 the camera is started on index 0 with the stored view credentials
            // before the edit screen opens.
            if (MF.selectedDevice.device_connect_state == 419426)
                MF.selectedCamera.start(0, MF.selectedDevice.viewAccount, MF.selectedDevice.viewPassword);

            // The device's fields go to the edit screen as extras; isPublic is packed as an int,
            // e.g. a public camera sends camera_public=1 and a private one 0.
            bundle.putLong("db_id", MF.selectedDevice.DBID);
            bundle.putString("dev_uid", MF.selectedDevice.UID);
            bundle.putString("view_acc", MF.selectedDevice.viewAccount);
            bundle.putString("view_pwd", MF.selectedDevice.viewPassword);
            bundle.putString("dev_nickName", MF.selectedDevice.nickName);
            bundle.putInt("camera_channel", MF.selectedDevice.getChannelIndex());
            bundle.putInt("camera_public", MF.selectedDevice.isPublic ? 1 : 0);

            intent.putExtras(bundle);
            intent.setClass(MF.getActivity(), EditDeviceActivity.class);
            MF.startActivityForResult(intent, 2);

            break;

        case 1:
            // The refresh runs off the UI thread, and the toast appears right away without waiting
            // for it.
            new Thread(new RefreshCloudAccountRunnable(this)).start();
            Toast.makeText(MF.getActivity(), R.string.tips_refresh_cloud_acount, Toast.LENGTH_SHORT).show();
            break;
        case 5:
            // Both dialog listeners get this listener, through which they reach the fragment via
            // MF.
            new AlertDialog.Builder(MF.getActivity())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(MF.getActivity().getText(R.string.app_name))
                    .setMessage(MF.getActivity().getText(R.string.tips_information_back_camera))
                    .setPositiveButton(MF.getActivity().getText(R.string.yes_str),
                            new BackCameraConfirmListener(this))
                    .setNegativeButton(MF.getActivity().getText(R.string.no_str),
                            new BackCameraCancelListener(this)).show();

            break;
        case 6:

            new AlertDialog.Builder(MF.getActivity())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(MF.getActivity().getText(R.string.app_name))
                    .setMessage(MF.getActivity().getText(R.string.confirm_delete_device_record))
                    .setPositiveButton(MF.getActivity().getText(R.string.yes_str),
                            new DeleteDeviceConfirmListener(this))
                    .setNegativeButton(MF.getActivity().getText(R.string.no_str),
                            new DeleteDeviceCancelListener(this)).show();

            break;
        case 4:

            if (MF.getActivity() == null) break;

            break;
        default:
            break;
        }
    }


}
