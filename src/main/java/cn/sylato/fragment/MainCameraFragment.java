/*
 * Shows the saved cameras and, as their IOTC listener, routes their IO-control data into
 * DeviceMessageHandler. DeviceList holds the DeviceInfo rows, and CameraManagerment.CameraList
 * holds the matching MyCamera sessions at the same positions; code that changes one must change
 * the other at the same index. The static instance lets menu pages and listeners reach this
 * fragment. selectedDevice and selectedCamera hold the camera that the per-camera menu, the cloud
 * requests and onActivityResult act on.
 */
package cn.sylato.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sylato.R;
import cn.sylato.base.ActivityHelper;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.db.DatabaseManager;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface_Manager;
import cn.sylato.manager.CameraManagerment;
import cn.sylato.manager.NotificationTagManager;
import cn.sylato.util.CloudSetting;
import cn.sylato.widget.MyProgressBar;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.sylato.IOTC.Camera;
import com.sylato.IOTC.IOTCListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera list: the saved cameras with their connection state, the per-camera menu, reconnect,
 * the SD-card format prompt, event notifications and exit.
 */
public class MainCameraFragment extends SherlockFragment implements IOTCListener {
	/** Same order as CameraManagerment.CameraList. */
	public static List DeviceList = new ArrayList();
	/** Most cameras the list takes; at the limit the add entries are disabled. */
	static final int CAMERA_LIMIT = 16;
	private static final String CHANNEL_ID = "guardvr";
	private static final int ONGOING_NOTIFICATION_ID = 1;
	/**
	 * Set by the constructor, so it holds the most recently created fragment; getInstance creates
	 * one only when none exists yet.
	 */
	private static MainCameraFragment instance;

	CameraManagerment mCameraManagerment = CameraManagerment.getInstance();
	DeviceListAdapter adapter;
	MyProgressBar mProgressBar;
	IconContextMenu iconContextMenu;
	DeviceInfo selectedDevice;
	MyCamera selectedCamera;
	int selectdeviceIndex;
	long nowtime;
	long lasttime;
	volatile boolean isOver;
	int screenWidth;
	float density;
	DeviceMessageHandler deviceHandler = new DeviceMessageHandler(this);
	/**
	 * Receives message 33 from MenuFragment, carrying the extras of the add-camera result.
	 */
	public AddDeviceMessageHandler addDeviceHandler = new AddDeviceMessageHandler(this);

	public MainCameraFragment() {
		instance = this;
	}

	public static MainCameraFragment getInstance() {
		if (instance == null)
			new MainCameraFragment();
		return instance;
	}

	public static DeviceInfo getexistDevice(String uid) {
		// Matches the UID ignoring case and returns the first hit, or null when no saved camera
		// has it. The QR-code branch of onActivityResult uses this to refuse a UID that is already
		// saved.
		for (Object o : DeviceList) {
			if (((DeviceInfo) o).UID.equalsIgnoreCase(uid))
				return (DeviceInfo) o;
		}
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Hands the shared state-callback manager a DeviceStateListener bound to this fragment.
		DeviceStateCallbackInterface_Manager.getInstance().setmCallback(new DeviceStateListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.camera_list, container, false);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		density = getResources().getDisplayMetrics().density;
		mProgressBar = new MyProgressBar(getActivity());
		adapter = new DeviceListAdapter(this, getActivity());
		ListView list = (ListView) view.findViewById(R.id.lstCameraList);
		list.setAdapter(adapter);
		list.setEmptyView(view.findViewById(R.id.txtEmpty));
		list.setOnItemClickListener(new DeviceItemClickListener(this));
		view.findViewById(R.id.btnRefresh).setOnClickListener(new ReconnectClickListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both steps need getActivity() for views and services, so they wait until the activity
		// exists. The notification text counts the cameras already in CameraList.
		verifyCameraLimit();
		startOnGoingNotification(ongoingText());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.add(0, R.id.btnRefresh, 0, R.string.refresh).setIcon(R.drawable.ctx_refresh)
				.setOnMenuItemClickListener(new ReconnectMenuListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	public ActivityHelper getHelper() {
		return new ActivityHelper(getActivity());
	}

	public static void showAlert(Context context, CharSequence title, CharSequence message, CharSequence button) {
		new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setTitle(title)
				.setMessage(message).setPositiveButton(button, null).show();
	}

	/** Disables the add entries of the menu once the list holds CAMERA_LIMIT cameras. */
	void verifyCameraLimit() {
		// With 16 cameras canAdd is false; with 15 the add entries stay enabled. Views missing
		// from the current activity layout are skipped.
		boolean canAdd = CameraManagerment.CameraList.size() < CAMERA_LIMIT;
		for (int id : new int[] { R.id.btnAddDevice, R.id.camera_add_frame }) {
			View v = getActivity().findViewById(id);
			if (v != null)
				v.setEnabled(canAdd);
		}
	}

	private String ongoingText() {
		// With no cameras the text names the app. Otherwise it carries the count: 3 cameras put 3
		// into notification_text_2.
		if (CameraManagerment.CameraList.size() == 0)
			return String.format(getText(R.string.notification_text_1).toString(), getText(R.string.app_name).toString());
		return String.format(getText(R.string.notification_text_2).toString(), CameraManagerment.CameraList.size());
	}

	private Notification.Builder notificationBuilder() {
		Context context = getActivity();
		Notification.Builder builder;
		// From API 26 a notification needs a channel. Creating a channel that already exists has
		// no effect, so this runs on every build.
		if (Build.VERSION.SDK_INT >= 26) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, getText(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else
			builder = new Notification.Builder(context);
		// A tap on the notification brings back the activity class that hosts this fragment,
		// reusing it if it is already on top. FLAG_IMMUTABLE is required from API 31.
		Intent intent = new Intent(context, context.getClass()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(getText(R.string.app_name))
				.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
	}

	void startOnGoingNotification(String text) {
		((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).notify(
				ONGOING_NOTIFICATION_ID, notificationBuilder().setContentText(text).setOngoing(true).build());
	}

	/** An event the camera reported: one notification per camera, under the camera's tag. */
	void showNotification(DeviceInfo info, int channel, int eventType, long time) {
		int[] labels = { R.string.page17_evttype_all, R.string.page17_evttype_motion_detection,
				R.string.page17_evttype_video_lost, R.string.page17_evttype_io_alarm,
				R.string.page17_evttype_motion_pass, R.string.page17_evttype_video_resume,
				R.string.page17_evttype_io_alarm_pass };
		// Types 0 to 6 index labels, and 16 to 18 have their own labels. Any other value,
		// negatives included, falls back to the all-events label; for example, 17 gives the
		// SD-fault label.
		int label = eventType >= 0 && eventType < labels.length ? labels[eventType]
				: eventType == 16 ? R.string.page17_evttype_expt_reboot
				: eventType == 17 ? R.string.page17_evttype_sd_fault
				: eventType == 18 ? R.string.page17_evttype_fulltime_recording : R.string.page17_evttype_all;
		String text = getString(R.string.page26_ntfIncomingEvent, info.nickName, getString(label));
		((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).notify(
				NotificationTagManager.getInstance().getTag(info.UID), notificationBuilder().setContentText(text).setWhen(time).setAutoCancel(true).build());
	}

	void showSDCardFormatDialog(Camera camera, DeviceInfo info) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.format_sdcard, null);
		((TextView) view.findViewById(R.id.txtFormatSDCardDesc))
				.setText(getString(R.string.page26_txtFormatSDCardDesc, info.nickName));
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.page26_dialog_FormatSDCard)
				.setView(view).setNegativeButton(R.string.cancel, null).create();
		// The format button's listener gets the camera, its info, the don't-ask-again box and the
		// dialog together. The negative button only dismisses.
		view.findViewById(R.id.btnFormatSDCard).setOnClickListener(new FormatSdCardConfirmListener(this, camera, info,
				(CheckBox) view.findViewById(R.id.chbShowTipsFormatSDCard), dialog));
		dialog.show();
	}

	void showExitDialog() {
		new AlertDialog.Builder(getActivity()).setTitle(R.string.page18_dialog_Exit)
				.setMessage(R.string.page29_exit_app_warn)
				.setPositiveButton(R.string.page18_btnExit, new ExitDialogClickListener(this))
				.setNegativeButton(R.string.cancel, null).show();
	}

	/** The snapshot cut to a circle (the picture of a VR camera's round lens). */
	Bitmap createCircleImage(Bitmap source) {
		// A 640x480 snapshot becomes a 480x480 bitmap holding a circle of radius 240 centred at
		// (240,240). The shader is not offset, so the circle shows the left part of a wide image
		// or the top of a tall one.
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(target).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return target;
	}

	void ReconnectOne(DeviceInfo info) {
		// The restart runs on its own thread so it does not block the UI thread.
		new Thread(new RestartPPPPRunnable(this, info)).start();
	}

	void initContextMenu() {
		iconContextMenu = new IconContextMenu(getActivity());
		// The numbers are the menu ids that CameraMenuClickListener receives, and the rows appear
		// in this order. Id 2 is also the edit entry that MenuPageFragment calls directly.
		iconContextMenu.addItem(R.string.page17_ctxEditCamera, R.drawable.ctx_edit, 2);
		iconContextMenu.addItem(R.string.ctx_refresh_cloud_account, R.drawable.ctx_refresh, 1);
		iconContextMenu.addItem(R.string.ctx_back_camera, R.drawable.ctx_back, 5);
		iconContextMenu.addItem(R.string.ctxRemoveCamera, R.drawable.ctx_remove, 6);
		iconContextMenu.addItem(R.string.page26_ctxChangeUID, R.drawable.ctx_scan, 7);
		iconContextMenu.setOnClickListener(new CameraMenuClickListener(this));
	}

	void updateDevice(DeviceInfo info) {
		// Writes the editable fields back by DBID rather than UID, so the same row is updated even
		// after the UID changes.
		new DatabaseManager(getActivity()).updateDeviceInfoByDBID(info.DBID, info.UID, info.nickName,
				info.viewAccount, info.viewPassword, info.EventNotification, info.getChannelIndex(), info.isPublic);
	}

	/** Sends a request about the selected camera to the cloud server. */
	void postToServer(String path, com.loopj.android.http.ResponseHandlerInterface handler) {
		// Every request carries the cloud account and the selected camera's UID, so selectedDevice
		// must be set first. The reply reaches handler asynchronously.
		RequestParams params = new RequestParams();
		params.put("account", CloudSetting.account(getActivity()));
		params.put("uid", selectedDevice.UID);
		new AsyncHttpClient().post(CloudSetting.url(getActivity(), path), params, handler);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with data and a selected camera goes on; a cancelled edit or
		// scan changes nothing and skips the redraw.
		if (resultCode != Activity.RESULT_OK || data == null || selectedDevice == null)
			return;
		Bundle extras = data.getExtras();
		if (requestCode == 2) {
			// The edit screen saved name and password; a changed password needs a new session.
			String pwd = extras.getString("view_pwd", selectedDevice.viewPassword);
			boolean pwdChanged = !pwd.equals(selectedDevice.viewPassword);
			selectedDevice.nickName = extras.getString("dev_nickName", selectedDevice.nickName);
			selectedDevice.viewPassword = pwd;
			if (pwdChanged)
				ReconnectOne(selectedDevice);
			// The server is told only when public state flips. 1 on a private camera posts
			// device/public, 0 on a public one posts device/unpublic, and an unchanged value posts
			// nothing.
			boolean toPublic = extras.getInt("camera_public", selectedDevice.isPublic ? 1 : 0) == 1;
			if (toPublic && !selectedDevice.isPublic)
				postToServer("device/public", new AddPublicDeviceResponseHandler(this));
			else if (!toPublic && selectedDevice.isPublic)
				postToServer("device/unpublic", new CancelPublicResponseHandler(this));
		} else if (requestCode == 203) {
			// The scanned QR code holds the camera's new UID.
			String uid = extras.getString("result", "").trim().toUpperCase();
			// The scanned UID must be exactly 20 characters after trimming and upper-casing, and
			// not already saved. Otherwise the scan is dropped with no message and no redraw.
			if (uid.length() != 20 || getexistDevice(uid) != null)
				return;
			// The old session is stopped, disconnected and unhooked before its slot is replaced,
			// so it delivers no more data to this fragment.
			selectedCamera.stop(0);
			selectedCamera.disconnect();
			selectedCamera.unregisterIOTCListener(this);
			MyCamera camera = new MyCamera(selectedDevice.nickName, uid, selectedDevice.viewAccount,
					selectedDevice.viewPassword);
			// The listener is registered before connect, so the new session's first IO-control
			// data already reaches this fragment.
			camera.registerIOTCListener(this);
			// Replacing at the old index keeps CameraList aligned with DeviceList, where
			// selectedDevice keeps its position.
			CameraManagerment.CameraList.set(CameraManagerment.CameraList.indexOf(selectedCamera), camera);
			selectedCamera = camera;
			selectedDevice.UID = uid;
			// The database row is updated by DBID before the new session connects, so the saved
			// UID matches the live one.
			updateDevice(selectedDevice);
			camera.connect(uid);
		}
		// Reached after either request code, so the row redraws with the new name, password state
		// or UID.
		adapter.notifyDataSetChanged();
	}

	class ViewHolder {
		ImageButton mSettingBt;
		TextView cameraListItemPrimary;
		TextView tvCameraState;
		ImageView cameraListItemThumbnail;
		ImageView myplayButton;
		TextView onlinestatus;
		ProgressBar mProgressBar;
		TextView tvCameraStateText;
	}

	@Override
	public void receiveFrameData(Camera camera, int avChannel, Bitmap bitmap) {
	}

	@Override
	public void receiveFrameInfo(Camera camera, int avChannel, int width, int height, int frameRate, int onlineNm) {
	}

	@Override
	public void receiveSessionInfo(Camera camera, int resultCode) {
	}

	@Override
	public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
	}

	/** Hands IO-control replies and reports to DeviceMessageHandler on the UI thread. */
	@Override
	public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
		Bundle bundle = new Bundle();
		// The camera's UID keys the message so the handler can find the matching camera.
		// avIOCtrlMsgType becomes the message's what code.
		bundle.putString("requestDevice", ((MyCamera) camera).getUUID());
		bundle.putByteArray("data", data);
		Message msg = deviceHandler.obtainMessage(avIOCtrlMsgType);
		msg.setData(bundle);
		deviceHandler.sendMessage(msg);
	}
}
