/*
 * Opens the per-camera context menu from a row's settings button. The button's tag holds the row
 * position, which indexes both CameraList and DeviceList, so the two lists must stay in the same
 * order; the chosen camera, device and index are stored on the fragment for the menu's handlers to
 * use.
 */
package cn.sylato.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.manager.CameraManagerment;

class SettingButtonClickListener implements View.OnClickListener {

    final DeviceListAdapter adapter;

    SettingButtonClickListener(DeviceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ImageButton imageButton = (ImageButton) v;
        Integer curPosition = (Integer) imageButton.getTag();

        adapter.MF.selectedCamera = (MyCamera) CameraManagerment.CameraList.get(curPosition);
        adapter.MF.selectedDevice = (DeviceInfo) MainCameraFragment.DeviceList.get(curPosition);

        // The selection is set first because the menu's click handler acts on selectedCamera and
        // selectedDevice.
        adapter.MF.initContextMenu();

        adapter.MF.iconContextMenu.createMenu("").show();
        adapter.MF.iconContextMenu.createMenu("").setCanceledOnTouchOutside(true);
        adapter.MF.iconContextMenu.createMenu("").setCancelable(true);

        adapter.MF.selectdeviceIndex = curPosition;
        Log.v("curPosition", "curPosition ="
                + curPosition + "MainCameraFragment.this.selectedCamera.is alarm= " + adapter.MF.selectedCamera.isbIsIOAlarm());
    }
}
