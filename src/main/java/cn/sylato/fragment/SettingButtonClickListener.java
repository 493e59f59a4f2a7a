package cn.sylato.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.manager.CameraManagerment;

/**
 * Opens the device context menu for the row whose position is stored in the button tag.
 */
class SettingButtonClickListener implements View.OnClickListener {

    final DeviceListAdapter KF;

    SettingButtonClickListener(DeviceListAdapter factory) {
        KF = factory;
    }

    @Override
    public void onClick(View v) {
        ImageButton imageButton = (ImageButton) v;
        Integer curPosition = (Integer) imageButton.getTag();

        // One index is used for both CameraList and DeviceList, so the two lists must keep the
        // same order and length.
        KF.MF.selectedCamera = (MyCamera) CameraManagerment.CameraList.get(curPosition);
        KF.MF.selectedDevice = (DeviceInfo) MainCameraFragment.DeviceList.get(curPosition);

        KF.MF.initContextMenu();

        KF.MF.iconContextMenu.createMenu("").show();
        KF.MF.iconContextMenu.createMenu("").setCanceledOnTouchOutside(true);
        KF.MF.iconContextMenu.createMenu("").setCancelable(true);

        // The index is stored after the menu is built and shown.
        KF.MF.selectdeviceIndex = curPosition;
        Log.v("curPosition", "curPosition ="
                + curPosition + "MainCameraFragment.this.selectedCamera.is alarm= " + KF.MF.selectedCamera.isbIsIOAlarm());
    }
}
