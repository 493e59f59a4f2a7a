/*
 * Feeds the fragment's static DeviceList to a list view, inflating a new row on every call. A row
 * shows the snapshot (round-cropped for VR hardware), the nickname and status, and picks spinner,
 * play icon and text colour from device_connect_state. Drawing a row also stores the camera's
 * hardware package in the database and may call ReconnectOne for an offline device until
 * connect_count reaches 2.
 */
package cn.sylato.fragment;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sylato.R;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.db.DatabaseManager;
import cn.sylato.manager.CameraManagerment;

import com.sylato.vr.VRConfig;

class DeviceListAdapter extends BaseAdapter {

    final MainCameraFragment MF;

    public DeviceListAdapter(MainCameraFragment mainCameraFragment,
                             Context c) {
        super();
        MF = mainCameraFragment;
        inflater = LayoutInflater.from(c);
    }

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    @Override
    public int getCount() {
        return MainCameraFragment.DeviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return MainCameraFragment.DeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order rather than the device.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MainCameraFragment.ViewHolder holder = null;
        View layout = null;
        // Row content comes from DeviceList at the index getCount counts; a null entry makes this
        // return a null view.
        DeviceInfo deviceInfo = (DeviceInfo) MainCameraFragment.DeviceList.get(position);

        Log.v("mAdapter", "mAdapter.getDeviceInfo" + position);

        if (deviceInfo != null) {
            holder = MF.new ViewHolder();

            layout = inflater.inflate(R.layout.fragment_camera_list_item, null);

            holder.mSettingBt = (ImageButton) layout.findViewById(R.id.btnSetting);
            // The position is kept as the button's tag; SettingButtonClickListener reads it back
            // to pick the camera and device at that index in their two lists.
            holder.mSettingBt.setTag(position);
            holder.mSettingBt.setOnClickListener(new SettingButtonClickListener(this));

            holder.cameraListItemPrimary = (TextView) layout.findViewById(R.id.tvDeviceName);
            holder.tvCameraState = (TextView) layout.findViewById(R.id.tvCameraState);

            holder.cameraListItemThumbnail = (ImageView) layout.findViewById(R.id.ivDeviceThumbnail);

            holder.myplayButton = (ImageView) layout.findViewById(R.id.myplaybutton);
            holder.onlinestatus = (TextView) layout.findViewById(R.id.onlinestatus);
            holder.mProgressBar = (ProgressBar) layout.findViewById(R.id.progressBarCamera);
            holder.tvCameraStateText = (TextView) layout.findViewById(R.id.tvCameraStateText);

            layout.setTag(holder);

            if (holder != null) {
                if (deviceInfo.snapshot != null) {

                    // The hardware package falls back to 0 when no camera with this UID is
                    // registered, and that 0 is what gets saved.
                    MyCamera camera = CameraManagerment.getInstance().getexistCamera(deviceInfo.UID);
                    int hardware = camera != null ? camera.hardware_pkg : 0;
                    DatabaseManager db = new DatabaseManager(MF.getActivity());
                    db.updateDeviceHardware_pkgByUID(deviceInfo.UID, hardware);
                    Log.i("images", "==SHOW:" + deviceInfo.UID + "  hardware:" + hardware);
                    // Only a registered camera whose hardware isVRdevice accepts gets the circular
                    // thumbnail from createCircleImage; all others show the snapshot as is.
                    if (camera == null || !VRConfig.isVRdevice(hardware)) {
                        holder.cameraListItemThumbnail.setImageBitmap(deviceInfo.snapshot);
                    } else {
                        holder.cameraListItemThumbnail.setImageBitmap(MF.createCircleImage(deviceInfo.snapshot));
                    }
                    // check snapshot size if 1:1 then set to fixed
                    // 1:1 display size
                    if (deviceInfo.snapshot.getWidth() == deviceInfo.snapshot.getHeight()) {
                        ViewGroup.LayoutParams lp = holder.cameraListItemThumbnail.getLayoutParams();
                        lp.width = (int) (MF.screenWidth - 14 * MF.density);
                        lp.height = (int) (MF.screenWidth - 14 * MF.density);
                        holder.cameraListItemThumbnail.setLayoutParams(lp);
                    } else {
                        holder.cameraListItemThumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                } else {
                    // With no snapshot the default camera background image is shown.
                    holder.cameraListItemThumbnail.setImageResource(R.drawable.camera_bg);
                }

                holder.cameraListItemPrimary.setText(deviceInfo.nickName);
                holder.tvCameraState.setText(deviceInfo.Status);

                String strAccount;
                if (deviceInfo != null && deviceInfo.UID.length() > 18)
                    strAccount = deviceInfo.UID.substring(0, 18);
                else if (deviceInfo != null)
                    strAccount = deviceInfo.UID;

                Log.d("deviceinfo", "  var4.device_connect_state= " + deviceInfo.device_connect_state);

                if (!"".equals(deviceInfo.tvCameraStateText)) {
                    holder.tvCameraStateText.setVisibility(View.GONE);
                    holder.tvCameraStateText.setTextColor(0xFF000099);
                    holder.tvCameraStateText.setText(deviceInfo.tvCameraStateText);
                } else {
                    holder.tvCameraStateText.setVisibility(View.GONE);
                }

                // Reconnects only when the device is offline, ChangePassword is false, the state
                // is not 419429 and connect_count is below 2; the count rises first, so from 0 the
                // first two redraws reconnect and later ones do not.
                if (deviceInfo.offline && !deviceInfo.ChangePassword && deviceInfo.device_connect_state != 419429 && deviceInfo.connect_count < 2) {
                    deviceInfo.connect_count++;
                    MF.ReconnectOne(deviceInfo);
                }

                if (deviceInfo.device_connect_state == 0) {
                    holder.myplayButton.setVisibility(View.GONE);

                }
                // State 419429 alone makes tvCameraStateText visible, filled with Status; every
                // other state hides it.
                if (deviceInfo.device_connect_state == 419429) {
                    holder.tvCameraStateText.setText(deviceInfo.Status);
                    holder.tvCameraStateText.setVisibility(View.VISIBLE);
                } else {
                    holder.tvCameraStateText.setText(deviceInfo.Status);
                    holder.tvCameraStateText.setVisibility(View.GONE);
                }

                // States other than 419425, 419426, 419429 and 419433 get the offline look:
                // spinner hidden, play button with portal_btn_selector and grey state text.
                if (deviceInfo.device_connect_state != 419425 && deviceInfo.device_connect_state != 419429
                        && deviceInfo.device_connect_state != 419426 && deviceInfo.device_connect_state != 419433) {
                    holder.mProgressBar.setVisibility(View.GONE);
                    holder.myplayButton.setVisibility(View.VISIBLE);
                    holder.onlinestatus.setVisibility(View.VISIBLE);
                    holder.myplayButton.setImageResource(R.drawable.portal_btn_selector);
                    holder.onlinestatus.setText(R.string.settings_offline);
                    holder.onlinestatus.setVisibility(View.GONE);
                    holder.tvCameraState.setTextColor(0xFF666666);
                    Log.d("deviceinfo", "  var4.device_connect_state=  设备离线 ");
                } else if (deviceInfo.device_connect_state == 419426
                        || deviceInfo.device_connect_state == 419433) {
                    // States 419426 and 419433 share the online look: play button with the online
                    // selector and blue state text.
                    holder.mProgressBar.setVisibility(View.GONE);
                    holder.myplayButton.setVisibility(View.VISIBLE);
                    holder.onlinestatus.setVisibility(View.VISIBLE);
                    holder.myplayButton.setImageResource(R.drawable.portal_btn_online_selector);
                    holder.onlinestatus.setText(R.string.settings_online);
                    holder.onlinestatus.setVisibility(View.GONE);
                    holder.tvCameraState.setTextColor(0xFF000099);
                    Log.d("deviceinfo", "  var4.device_connect_state=  设备在线 ");
                } else if (deviceInfo.device_connect_state == 419425) {
                    // State 419425 hides the play button and status and shows the spinner; 419429
                    // matches none of these three branches and keeps the layout's defaults.
                    holder.myplayButton.setVisibility(View.GONE);
                    holder.onlinestatus.setVisibility(View.GONE);
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    Log.d("deviceinfo", "  var4.device_connect_state=  设备连线中 ");
                }

            }


        }

        return layout;
    }

}
