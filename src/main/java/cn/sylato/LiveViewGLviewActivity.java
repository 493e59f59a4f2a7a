/*
 * Runs one camera's live view and two kinds of playback in the same monitor: recordings on the
 * camera's SD card, picked on the timeline, and saved MP4 clips, decoded by process on a worker
 * thread. Camera callbacks arrive on the camera's threads. They only store fields and post
 * numbered messages to handler or mHandler, and the views change there on the UI thread. Button
 * listeners are small classes given this activity, and they call its package-private methods.
 * onCreate binds the views first, then registers with the callback managers, the camera and a
 * receiver; onDestroy undoes each of those registrations. rockBackToLive is the one way back from
 * either kind of playback to live video.
 */
package cn.sylato;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;

import cn.sylato.base.BaseActionBarActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.bean.ZigbeeInfo;
import cn.sylato.fragment.MainCameraFragment;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface_Manager;
import cn.sylato.interfaceManager.IOTCCMDStateCallbackInterface_Manager;
import cn.sylato.interfaceManager.LiveViewTimeStateCallbackInterface_Manager;
import cn.sylato.manager.CameraManagerment;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sylato.IOTC.AVIOCTRLDEFs;
import com.sylato.IOTC.Camera;
import com.sylato.IOTC.IOTCListener;
import com.sylato.IOTC.Packet;
import com.sylato.vr.SurfaceDecoder;
import com.timeline.note.NoteInfoData;
import com.timeline.note.NoteInfoListener;

import org.jcodec.common.io.NIOUtils;

/**
 * Live view of one camera, opened from a camera row with the row's extras (dev_uid,
 * dev_nickName, ...). The camera's frames go to the monitor; its state, IO-control replies and
 * frame info reach the UI thread through handler (LiveViewCameraHandler); mHandler (LiveViewHandler)
 * hides the spinner and toggles the overlay.
 */
public class LiveViewGLviewActivity extends BaseActionBarActivity implements IOTCListener {
	// the camera
	String mDevUID;
	/**
	 * Looked up by dev_uid in onCreate; every later use in this class assumes both lookups found
	 * something.
	 */
	DeviceInfo mDevice;
	MyCamera mCamera;
	CameraManagerment mCameraManagerment;
	/**
	 * Text of the action bar's only menu item, chosen in onCreate from whether the camera's
	 * channel is connected.
	 */
	String mConnStatus = "";
	int ConnectCount;
	boolean ispostingconnect;
	/**
	 * True from the end of onCreate until quit or onDestroy. The MP4 loop in process and the
	 * once-a-second timeline runnable stop when it turns false.
	 */
	boolean onActivityRuning;
	/**
	 * onRestart reconnects only when this is set, and clears it; nothing else in this class sets
	 * it.
	 */
	boolean isBackgroundRunning;
	boolean isLandorientation;
	int mVideoWidth;
	int mVideoHeight;
	int mlastVideoWidth;
	int mOnlineNm;
	/**
	 * receiveFrameData sends message 2 only for the first frame after this is true. A timeline
	 * touch sets it true again, so the first frame of the chosen recording sends 2 as well.
	 */
	private boolean firstFrame = true;

	/**
	 * Gets every camera value as the message's what (session and channel result codes, IO-control
	 * types) as well as this view's own codes 99 and 1109 to 1118. Both kinds share the what
	 * field, so they have to stay distinct for the handler to tell them apart.
	 */
	final Handler handler = new LiveViewCameraHandler(this);
	/**
	 * Gets 98 on a monitor tap and 2 on a first frame, and runs the timeline runnables that
	 * initPlayback posts.
	 */
	final Handler mHandler = new LiveViewHandler(this);
	/**
	 * Posted by onRestart and removed in quit and onDestroy, so a pending reconnect does not run
	 * after the view has ended.
	 */
	final Runnable Reconnectrun = new ReconnectRunnable(this);
	private HomeKeyReceiver homeKeyReceiver;

	// views
	LiveMonitor monitor;
	ProgressBar mProgressBar;
	TextView right2_tv;
	TextView txtOnlineNumberlive;
	TextView txt_time;
	View title_father;
	View control_bottom_new;
	View right_image;
	View right_image2;
	View right_image3;
	View right_image4;
	View right_image5;
	ImageView voiceMute;
	View voiceLayout;
	View button_showctl;
	ImageView img_control_dot;
	ImageView pzv_control_dot;
	ImageView img_control_runrefresh;
	PopupWindow mPopupWindowAdd;

	// audio
	boolean mIsListening;
	boolean mIsSpeaking;

	// PTZ, door, Zigbee, refresh
	volatile int ptzId;
	volatile boolean ptzThreadRunning;
	boolean garageDoor;
	boolean recZigbee;
	ZigbeeInfo mZigbeeInfo;
	boolean isruningRefresh;

	// live volume dialog
	boolean isclick;
	boolean getvolume;
	boolean getmic;
	int spvalue;
	int micvalue;
	View VolumeView;
	AlertDialog volumeDialog;

	// recording
	boolean recording;
	/**
	 * Both are reset to 0 each time saveVideo starts a recording.
	 */
	long recordStartseccount;
	int seccount;
	final Handler handlerrec = new RecordTimeHandler(this);
	ImageView ImageViewRec;
	TextView recode_time_txt;

	// MP4 playback
	boolean isPlayMp4;
	boolean isPause;
	boolean onSeekbar;
	boolean showGridViewBitmap;
	boolean bInitH264;
	long seekMp4time;
	/**
	 * The clip process is playing. Its loop runs only while this equals its own uri, so setting it
	 * to null (rockBackToLive) or to another clip ends that loop.
	 */
	String playingmUriString;
	Mp4Read p_mp4Read;
	View seek_bar_rl;
	SeekBar mp4seekbar;
	ImageView mp4pause;
	TextView nowTime_tv;
	TextView totalTime_tv;

	// SD-card timeline
	boolean isPlaybackData;
	myHorizontalScrollView myHorizontalScrollView;
	NoteInfoData mNoteInfoData;
	boolean hasgetBitMapData;
	int hasgetBitMapDataCount;
	/**
	 * UTC seconds. getTimeLineBitmap sets it to now and a timeline touch sets it to the touched
	 * second; while the camera plays back, the timeline runnable adds one each second.
	 */
	int currenTime;
	/**
	 * Passed to the camera as a byte, so only its low 8 bits are sent: 300 goes as 44.
	 */
	int currentplaySeq;
	int sameTimeCount;
	View rockbacktoLive_photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		mDevUID = extras.getString("dev_uid");
		mCameraManagerment = CameraManagerment.getInstance();
		mDevice = MainCameraFragment.getexistDevice(mDevUID);
		mCamera = mCameraManagerment.getexistCamera(mDevUID);
		// Both layouts must hold every id that bindViews looks up, because each of those views is
		// used without a null check.
		isLandorientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		setContentView(isLandorientation ? R.layout.live_view_glview_landscape
				: R.layout.live_view_glview_portrait);
		bindViews();
		((TextView) findViewById(R.id.title_name)).setText(extras.getString("dev_nickName"));
		// Connected shows the connected text; any other state shows the connecting text until the
		// state handler reports otherwise.
		mConnStatus = getText(mCameraManagerment.userIPCisChannelConnected(mDevUID)
				? R.string.page8_connstus_connected : R.string.page26_page8_connstus_connecting).toString();
		// the audio the camera was left with: 1 listening, 2 speaking
		mIsListening = mCamera.LastAudioMode == 1;
		mIsSpeaking = mCamera.LastAudioMode == 2;
		if (mIsListening)
			voiceMute.setImageResource(R.drawable.ic_play_video_voice_off);
		if (mIsSpeaking)
			((RadioGroup) voiceLayout).check(R.id.radio_talk);
		// The device's stored door state is shown as the dot's selected state.
		garageDoor = mDevice.garageDoor;
		img_control_dot.setSelected(garageDoor);

		// The same handler instance is registered for later states and also given the current
		// state at once below.
		DeviceStateHandler stateHandler = new DeviceStateHandler(this);
		DeviceStateCallbackInterface_Manager.getInstance().setmLiveCallback(stateHandler);
		// a state told before this view listened (a wrong password, say) is shown at once
		if (!mCameraManagerment.userIPCisChannelConnected(mDevUID))
			new ConnStatusUpdater(stateHandler, mDevice).run();
		LiveViewTimeStateCallbackInterface_Manager.getInstance().setmCallback(new LiveViewTimeCallback(this));
		LiveViewTimeStateCallbackInterface_Manager.getInstance().setmTimeLineTouchCallback(new TimeLineTouchCallback(this));
		IOTCCMDStateCallbackInterface_Manager.getInstance().setmDoorCallback(new GarageDoorCallback(this));
		IOTCCMDStateCallbackInterface_Manager.getInstance().setmZigbeeCallback(new ZigbeeInfoCallback(this));
		// The listener and the monitor are in place before RefreshMonitorTask and StartShowTask
		// run, so the started stream's callbacks and frames reach this view.
		mCamera.registerIOTCListener(this);
		mCamera.attachedMonitor = monitor;
		new RefreshMonitorTask(this, mCamera).run();

		homeKeyReceiver = new HomeKeyReceiver(this);
		registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		// Set before initPlayback, whose repeating runnable re-posts itself only while this flag
		// is true.
		onActivityRuning = true;
		new Thread(new StartShowTask(this)).start();
		initPlayback();
	}

	/**
	 * Every view field is assigned before any listener is set. The listeners are classes given
	 * this activity, and they read those fields when clicked.
	 */
	private void bindViews() {
		monitor = (LiveMonitor) findViewById(R.id.monitor);
		monitor.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The monitor's tap handling lives in mHandler under code 98.
				mHandler.sendEmptyMessage(98);
			}
		});
		mProgressBar = (ProgressBar) findViewById(R.id.liveview_glview_loading);
		right2_tv = (TextView) findViewById(R.id.right2_tv);
		txtOnlineNumberlive = (TextView) findViewById(R.id.txtOnlineNumberlive);
		txt_time = (TextView) findViewById(R.id.txt_time);
		title_father = findViewById(R.id.title_father);
		control_bottom_new = findViewById(R.id.control_bottom_new);
		right_image = findViewById(R.id.right_image);
		right_image2 = findViewById(R.id.right_image2);
		right_image3 = findViewById(R.id.right_image3);
		right_image4 = findViewById(R.id.right_image4);
		right_image5 = findViewById(R.id.right_image5);
		voiceMute = (ImageView) findViewById(R.id.voiceMute);
		voiceLayout = findViewById(R.id.voice_layout);
		button_showctl = findViewById(R.id.button_showctl);
		img_control_dot = (ImageView) findViewById(R.id.img_control_dot);
		pzv_control_dot = (ImageView) findViewById(R.id.pzv_control_dot);
		img_control_runrefresh = (ImageView) findViewById(R.id.img_control_runrefresh);
		ImageViewRec = (ImageView) findViewById(R.id.ImageViewRec);
		recode_time_txt = (TextView) findViewById(R.id.recode_time_txt);
		seek_bar_rl = findViewById(R.id.seek_bar_rl);
		mp4seekbar = (SeekBar) findViewById(R.id.mp4seekbar);
		mp4pause = (ImageView) findViewById(R.id.mp4pause);
		nowTime_tv = (TextView) findViewById(R.id.nowTime_tv);
		totalTime_tv = (TextView) findViewById(R.id.totalTime_tv);
		myHorizontalScrollView = (myHorizontalScrollView) findViewById(R.id.myHorizontalScrollView);
		rockbacktoLive_photo = findViewById(R.id.rockbacktoLive_photo);

		findViewById(R.id.btn_back).setOnClickListener(new QuitClickListener(this));
		findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mPopupWindowAdd.showAsDropDown(v);
			}
		});
		voiceMute.setOnClickListener(new MuteToggleClickListener(this));
		findViewById(R.id.btn_voice).setOnClickListener(new VoiceToggleClickListener(this));
		((RadioGroup) voiceLayout).setOnCheckedChangeListener(new TalkModeListener(this, voiceLayout));
		button_showctl.setOnClickListener(new DialogLauncher(this));
		findViewById(R.id.btn_channel).setOnClickListener(new ChannelClickListener(this));
		findViewById(R.id.btn_surface).setOnClickListener(new SurfaceModeClickListener(this));
		findViewById(R.id.btn_arrows).setOnClickListener(new LayoutToggleClickListener(this));
		PtzHoldTouchListener ptz = new PtzHoldTouchListener(this);
		// One listener instance serves all four arrow buttons.
		for (int id : new int[] { R.id.b_left, R.id.b_right, R.id.b_up, R.id.b_down })
			findViewById(id).setOnTouchListener(ptz);
		pzv_control_dot.setOnTouchListener(new PtzCruiseTouchListener(this));
		img_control_dot.setOnClickListener(new GarageDoorClickListener(this));
		img_control_runrefresh.setOnClickListener(new RefreshToggleClickListener(this));
		findViewById(R.id.btn_zigbee).setOnClickListener(new ZigbeeClickListener(this));
		findViewById(R.id.btn_xy).setOnClickListener(new XYSettingsClickListener(this));
		right_image3.setOnClickListener(new SavePhotoClickListener(this));
		right_image4.setOnClickListener(new SaveVideoClickListener(this));
		right_image5.setOnClickListener(new PhotoGridClickListener(this));
		rockbacktoLive_photo.setOnClickListener(new BackToLiveClickListener(this));
		mp4pause.setOnClickListener(new PauseClickListener(this));
		mp4seekbar.setOnSeekBarChangeListener(new Mp4SeekBarListener(this));

		View pop = getLayoutInflater().inflate(R.layout.live_setting_pop, null);
		pop.findViewById(R.id.pop_photos).setOnClickListener(new PopupPhotoGridClickListener(this));
		pop.findViewById(R.id.pop_edit).setOnClickListener(new OpenEditDeviceListener(this));
		// The last argument makes the popup focusable.
		mPopupWindowAdd = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindowAdd.setOnDismissListener(new PopupDismissListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(mConnStatus).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// the home key freed the cameras: connect again, the connected state restarts the stream
		if (isBackgroundRunning) {
			isBackgroundRunning = false;
			// Keeps Reconnectrun from being posted a second time while a post is pending; nothing
			// in this class clears ispostingconnect.
			if (!ispostingconnect) {
				ispostingconnect = true;
				handler.post(Reconnectrun);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Each registration made in onCreate is undone. The managers get null so that they stop
		// calling into this ended activity.
		onActivityRuning = false;
		ptzThreadRunning = false;
		handler.removeCallbacks(Reconnectrun);
		unregisterReceiver(homeKeyReceiver);
		DeviceStateCallbackInterface_Manager.getInstance().setmLiveCallback(null);
		LiveViewTimeStateCallbackInterface_Manager.getInstance().setmCallback(null);
		LiveViewTimeStateCallbackInterface_Manager.getInstance().setmTimeLineTouchCallback(null);
		IOTCCMDStateCallbackInterface_Manager.getInstance().setmDoorCallback(null);
		IOTCCMDStateCallbackInterface_Manager.getInstance().setmZigbeeCallback(null);
		mCamera.unregisterIOTCListener(this);
		// The monitor is detached only if it is still this view's, so a monitor attached in the
		// meantime by someone else stays.
		if (mCamera.attachedMonitor == monitor)
			mCamera.attachedMonitor = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through quit, so recording, snapshot and audio are handled before
		// finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			quit(RESULT_OK);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Leaves the live view: keeps the last frame as the camera's snapshot and stops the audio. */
	void quit(int resultCode) {
		// saveVideo with recording true stops the recording and scans it into the album, so a
		// running clip is kept on leaving.
		if (recording)
			saveVideo();
		onActivityRuning = false;
		ptzThreadRunning = false;
		handler.removeCallbacks(Reconnectrun);
		// The snapshot is taken before userIPCstopShow, while the stream is still shown.
		lastsnap();
		mCameraManagerment.userIPCstopShow(mDevUID);
		// The audio stop runs on its own thread, off the UI thread.
		new Thread(new StopAudioTask(this)).start();
		setResult(resultCode);
		finish();
	}

	/**
	 * A null snapshot leaves the device's previous snapshot in place.
	 */
	void lastsnap() {
		Bitmap bitmap = mCameraManagerment.userIPCSnapshot(mDevUID);
		if (bitmap != null)
			mDevice.snapshot = bitmap;
	}

	void goPhotoGridActivity() {
		// Reuses the popup's click listener, passing null as the clicked view.
		new OpenPhotoGridListener(this).onClick(null);
	}

	// ---- IOTCListener: called on the camera's threads ----

	@Override
	public void receiveFrameData(Camera camera, int avChannel, Bitmap bitmap) {
		// Runs on a camera thread: only fields are written and a message is sent; no view is
		// touched here.
		mVideoWidth = bitmap.getWidth();
		mVideoHeight = bitmap.getHeight();
		if (firstFrame) {
			firstFrame = false;
			mHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void receiveFrameInfo(Camera camera, int avChannel, int width, int height, int frameRate, int onlineNm) {
		mVideoWidth = width;
		mVideoHeight = height;
		mOnlineNm = onlineNm;
		// Sent on every frame info; the handler reads mOnlineNm and the size from the fields.
		handler.sendEmptyMessage(99);
	}

	@Override
	public void receiveSessionInfo(Camera camera, int resultCode) {
		// The result code itself becomes the message's what, so it arrives at the same switch as
		// the view's own codes.
		handler.sendEmptyMessage(resultCode);
	}

	@Override
	public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
		Message msg = handler.obtainMessage(resultCode);
		msg.getData().putInt("avChannel", avChannel);
		handler.sendMessage(msg);
	}

	@Override
	public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
		// The record list is parsed here on the camera thread; the same reply still goes on to
		// handler below.
		if (avIOCtrlMsgType == AVIOCTRLDEFs.IOTYPE_USER_IPCAM_LISTEVENT_RESP)
			onRecordList(data);
		Message msg = handler.obtainMessage(avIOCtrlMsgType);
		msg.getData().putByteArray("data", data);
		msg.getData().putInt("avChannel", avChannel);
		handler.sendMessage(msg);
	}

	// ---- audio ----

	/** Applies mIsListening and mIsSpeaking to the camera's audio. */
	void StartAudio() {
		// Listening is set either way, but speaking is only ever started here; StopAudio is what
		// stops it.
		if (mIsListening)
			mCameraManagerment.userIPCstartListen(mDevUID);
		else
			mCameraManagerment.userIPCstopListen(mDevUID);
		if (mIsSpeaking)
			mCameraManagerment.userIPCstartSpeak(mDevUID);
	}

	void StopAudio() {
		mCameraManagerment.userIPCstopListen(mDevUID);
		mCameraManagerment.userIPCstopSpeak(mDevUID);
	}

	/** Shows or hides the listen/talk choice. */
	void changestatue_voice() {
		voiceLayout.setVisibility(voiceLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	// ---- snapshot ----

	void savePhoto() {
		new Thread(new SavePhotoRunnable(this)).start();
	}

	/**
	 * True only for a writable mount; a read-only mount reports a different state and gives false.
	 */
	static boolean isSDCardValid() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The part of a saved file's name after "GuardVR_": date_time_MA_H_millis.jpg, where M is the
	 * install mode, A the frame's aspect (0 16:9, 1 square, 2 other) and H the hardware package
	 * as one hex digit. PlayUriRunnable reads M and H back.
	 */
	static String getFileNameWithTime(Bitmap bitmap, int installmode, int hardware_pkg) {
		// 1920x1080 gives 0, since 1920*9 and 1080*16 are both 17280. 640x640 gives 1 and 640x480
		// gives 2. A null bitmap keeps 0.
		int aspect = 0;
		if (bitmap != null)
			aspect = bitmap.getWidth() * 9 == bitmap.getHeight() * 16 ? 0
					: bitmap.getWidth() == bitmap.getHeight() ? 1 : 2;
		// Every date part reuses argument 1. installmode 2 with aspect 0 prints 20, and
		// hardware_pkg 0x1A prints A because only its low four bits are kept. Locale.US keeps the
		// digits ASCII.
		return String.format(Locale.US, "%1$tY%1$tm%1$td_%1$tH%1$tM%1$tS_%2$d_%3$X_%1$tL.jpg",
				new Date(), installmode * 10 + aspect, hardware_pkg & 0xF);
	}

	boolean saveImage(String fileName, Bitmap bitmap) {
		// try-with-resources closes the stream whether or not compress succeeds. The result is
		// compress's own result at JPEG quality 90; an IOException, including failing to open the
		// file, gives false.
		try (OutputStream out = new FileOutputStream(fileName)) {
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Adds a saved photo or video to the album; the scan's end shows the saved notice. */
	void syncAlbum(String fileName, File dir) {
		// The file's suffix alone picks the scan listener: a name ending in .mp4 gets
		// AlbumSaveHostActivity, anything else AlbumSaveActivity.
		MediaScannerConnection.OnScanCompletedListener callback = fileName.endsWith(".mp4")
				? new AlbumSaveHostActivity(this) : new AlbumSaveActivity(this);
		MediaScannerConnection.scanFile(this, new String[] { fileName }, null, callback);
	}

	// ---- other controls ----

	/** Shows the camera's other AV channel (0 or 1) where the camera has it connected. */
	void changeCH() {
		// Index 0 becomes 1 and any other index becomes 0. If that channel is not connected,
		// nothing changes.
		int next = mDevice.getChannelIndex() == 0 ? 1 : 0;
		if (mCamera.isChannelConnected(next)) {
			mDevice.ChannelIndex = next;
			mCameraManagerment.userIPCStart(mDevUID, next, (byte) currentplaySeq);
		}
	}

	void showQrcodeDialo() {
		// Runs only after a Zigbee reply has arrived. Clearing recZigbee means a reply shows its
		// dialog once.
		if (!recZigbee || mZigbeeInfo == null)
			return;
		recZigbee = false;
		// The same "mac,installCode" text is both encoded in the code and shown under it.
		String text = mZigbeeInfo.mac + "," + mZigbeeInfo.installCode;
		View view = getLayoutInflater().inflate(R.layout.item_ipc_setting_qrcode, null);
		((ImageView) view.findViewById(R.id.qrcode_img)).setImageBitmap(qrcodeBitmap(text, 256));
		((TextView) view.findViewById(R.id.qrcode_text)).setText(text);
		new AlertDialog.Builder(this).setTitle(R.string.live_zigbee).setView(view)
				.setPositiveButton(R.string.ok, null).show();
	}

	static Bitmap qrcodeBitmap(String text, int size) {
		try {
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
			// Row-major, one int per module: at size 256 that is 65536 pixels, with (x, y) at
			// y*256+x.
			int[] pixels = new int[size * size];
			for (int y = 0; y < size; y++)
				for (int x = 0; x < size; x++)
					pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
		} catch (WriterException e) {
			e.printStackTrace();
			// On an encode failure the caller gets null and the dialog's image view is left empty.
			return null;
		}
	}

	/** The frame's centre (x, y) on bars as wide and high as the camera's picture. */
	void showXYSettingsDialo() {
		View view = getLayoutInflater().inflate(R.layout.item_xy_setting_choose, null);
		SeekBar x = (SeekBar) view.findViewById(R.id.x_seekbar);
		SeekBar y = (SeekBar) view.findViewById(R.id.y_seekbar);
		x.setOnSeekBarChangeListener(new XSeekBarListener(this, (TextView) view.findViewById(R.id.x_value)));
		y.setOnSeekBarChangeListener(new YSeekBarListener(this, (TextView) view.findViewById(R.id.y_value)));
		// A 1280x720 picture gives bars of 0..1280 and 0..720, starting at 640 and 360. Before any
		// frame both sizes are 0, so the bars cannot move.
		x.setMax(mVideoWidth);
		x.setProgress(mVideoWidth / 2);
		y.setMax(mVideoHeight);
		y.setProgress(mVideoHeight / 2);
		AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
		// The dialog is passed in so the OK button can dismiss it.
		view.findViewById(R.id.xy_ok).setOnClickListener(new DismissDialogClickListener(this, dialog));
		dialog.show();
	}

	// ---- recording, MP4 playback and the SD-card timeline ----

	private String recordFileName;
	/**
	 * Created on the first recording and kept; later recordings reuse the same thread.
	 */
	private RecordingTimerThread recordingTimer;
	/**
	 * onRecordList hands each parsed record list to it on the UI thread.
	 */
	final NoteInfoListener noteInfoListener = new NoteBitmapCallback(this);

	/** Wires the timeline, asks for the camera's recordings, plays a video the intent names. */
	void initPlayback() {
		myHorizontalScrollView.setTimeLineListener(new myHorizontalScrollView.TimeLineListener() {
			// A touch starts SD-card playback at that UTC second on the current channel, and
			// currenTime takes that second so the ticks below count on from it.
			public void TimeLineTouchStatecallback(int mTimeUTC) {
				LiveViewTimeStateCallbackInterface_Manager.getInstance().TimeLineTouchStatecallback(mTimeUTC);
				currenTime = mTimeUTC;
				isPlaybackData = true;
				mCameraManagerment.userIPCStartPlayback(mDevUID, mDevice.getChannelIndex(), mTimeUTC, (byte) currentplaySeq);
				// the recording's sound on and the spinner until its first frame
				firstFrame = true;
				new LiveResumeTask(LiveViewGLviewActivity.this).run();
				// Sent only after LiveResumeTask has run.
				handler.sendEmptyMessage(1109);
			}

			public void RollBackToCurrentTimecallback(int mTimeUTC) {
				rockBackToLive();
			}

			public void RollbackButtonVisibilitycallback(boolean mVisibility) {
				new RollbackButtonVisibilityTask(LiveViewGLviewActivity.this, mVisibility).run();
			}
		});
		// Posted rather than called, so the first record-list request runs after onCreate has
		// returned.
		mHandler.post(new TimelineBitmapRunnable(this));
		// while a recording plays, the timeline follows it once a second
		mHandler.postDelayed(new Runnable() {
			public void run() {
				// One second is added per tick: a touch at 1000 reads 1001, then 1002 and so on,
				// while the camera reports playback.
				if (mCamera.isPlayback) {
					sameTimeCount++;
					new ScrollCheckTask(LiveViewGLviewActivity.this, ++currenTime).run();
				}
				if (onActivityRuning)
					mHandler.postDelayed(this, 1000L);
			}
		}, 1000L);
		// A clip named by the "filename" extra starts playing on a worker thread when the view
		// opens.
		String video = getIntent().getStringExtra("filename");
		if (video != null)
			new Thread(new PlayUriRunnable(this, video)).start();
	}

	/** Starts recording the camera's video into an MP4 under DCIM/Camera, or stops and keeps it. */
	void saveVideo() {
		// The directory is only created when a recording starts; stopping assumes it already
		// exists.
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/");
		if (recording) {
			// The flag is cleared before the camera stops, then the finished file is scanned into
			// the album.
			recording = false;
			mCameraManagerment.userIPCstopRecordVideo(mDevUID);
			ImageViewRec.setVisibility(View.GONE);
			recode_time_txt.setVisibility(View.GONE);
			syncAlbum(recordFileName, dir);
			return;
		}
		if (!isSDCardValid()) {
			Toast.makeText(this, R.string.page8_page30_tips_no_sdcard, Toast.LENGTH_SHORT).show();
			return;
		}
		dir.mkdirs();
		// The photo name form with .jpg swapped for .mp4, e.g.
		// GuardVR_<date>_<time>_20_A_<millis>.mp4, so the install mode and hardware digit can be
		// read back from the name.
		String name = getFileNameWithTime(mCameraManagerment.userIPCSnapshot(mDevUID), mDevice.installmode,
				mCamera.hardware_pkg).replace(".jpg", ".mp4");
		recordFileName = dir.getAbsolutePath() + "/GuardVR_" + name;
		// If the camera refuses, recording stays false and no indicator is shown.
		if (!mCameraManagerment.userIPCstartRecordVideo(mDevUID, recordFileName))
			return;
		recordStartseccount = 0;
		seccount = 0;
		recording = true;
		recode_time_txt.setText(AVIOCTRLDEFs.secToTime(0));
		recode_time_txt.setVisibility(View.VISIBLE);
		ImageViewRec.setVisibility(View.VISIBLE);
		// A second timer thread is never started.
		if (recordingTimer == null) {
			recordingTimer = new RecordingTimerThread(this);
			recordingTimer.start();
		}
	}

	/** Back to live video from a recording of the SD card or a saved MP4. */
	void rockBackToLive() {
		// Now, in UTC seconds.
		new RollBackToLiveTask(this, (int) (System.currentTimeMillis() / 1000L)).run();
		isPlaybackData = false;
		// an MP4 player ends and the live video comes back to the monitor
		playingmUriString = null;
		// Reattaches the monitor that process detached for the clip.
		mCamera.attachedMonitor = monitor;
		new ScrollResetTask(this).run();
		// the recording's sound ends with it: muted, not listening
		new MuteAndStartAudioTask(this).run();
		voiceMute.setImageResource(R.drawable.ic_play_video_voice_on);
		handler.sendEmptyMessage(1110);
	}

	/** Plays a saved MP4 in the monitor with the bar and times following it; on a worker thread. */
	void process(final String uriString) {
		Mp4Read reader;
		try {
			reader = new Mp4Read(uriString.replaceFirst("^file://", ""));
		} catch (IOException e) {
			e.printStackTrace();
			// the notice, and the camera's own picture settings and snapshot back in the monitor
			handler.sendEmptyMessage(1113);
			handler.sendEmptyMessage(1112);
			return;
		}
		// the live video leaves the monitor to the clip
		mCamera.attachedMonitor = null;
		// The playback state is set before the loop, so the pause button and seek bar see the new
		// clip.
		p_mp4Read = reader;
		seekMp4time = 0;
		isPause = false;
		isPlayMp4 = true;
		runOnUiThread(new Runnable() {
			public void run() {
				seek_bar_rl.setVisibility(View.VISIBLE);
			}
		});
		// Code 1118 carries the duration before the first frame is decoded.
		Message start = handler.obtainMessage(1118);
		start.getData().putInt("duration", reader.getDuration());
		handler.sendMessage(start);
		SurfaceDecoder decoder = new SurfaceDecoder();
		decoder.SoftDecoderPrePare();
		try {
			// The loop ends when the view ends, when playingmUriString changes, at the end of the
			// file, or on any exception.
			while (onActivityRuning && uriString.equals(playingmUriString)) {
				// While paused the reader stays where it is, and the flag is polled every 50 ms.
				if (isPause) {
					Thread.sleep(50L);
					continue;
				}
				long begin = System.currentTimeMillis();
				org.jcodec.common.model.Packet sample = reader.readSample();
				// A null sample is the end of the file.
				if (sample == null)
					break;
				byte[] data = NIOUtils.toArray(sample.getData());
				decoder.doExtract(data, data.length, 1920, 1080, sample.isKeyFrame() ? 1 : 0, monitor);
				// Code 1111 goes out once per decoded frame with the duration and that sample's
				// time.
				Message msg = handler.obtainMessage(1111);
				msg.getData().putInt("duration", reader.getDuration());
				msg.getData().putInt("SampleTime", Mp4Read.timeOf(sample));
				handler.sendMessage(msg);
				// Paces playback to the sample's duration. A 0.04 s sample that took 15 ms to
				// decode sleeps 25 ms; one that took 50 ms sleeps 0.
				Thread.sleep(Math.max(0L, (long) (sample.getDurationD() * 1000) - (System.currentTimeMillis() - begin)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Decoder and reader are released however the loop ended, exceptions included.
		decoder.release();
		reader.close();
		// the end of the clip: the button plays it again (PauseClickListener)
		isPlayMp4 = false;
		// Code 1114 is sent on every end, including a stop caused by rockBackToLive.
		handler.sendEmptyMessage(1114);
	}

	/** Milliseconds as minutes and seconds (h:mm:ss from an hour on). */
	String convertTime(int time) {
		// Integer division drops the remainder, so 75999 ms counts as 75 s.
		return AVIOCTRLDEFs.secToTime(time / 1000);
	}

	/** Asks the camera for the last day's recordings; the answer goes to onRecordList. */
	void getTimeLineBitmap() {
		// The count goes up with each request, answered or not.
		hasgetBitMapDataCount++;
		currenTime = (int) (System.currentTimeMillis() / 1000L);
		// A window of 86400 seconds ending now: at 1000000 it asks for 913600 to 1000000.
		mCameraManagerment.userIPCListEvent(mDevUID, mDevice.getChannelIndex(), currenTime - 24 * 3600, currenTime);
	}

	/** The record list: int channel, int count, then per recording int start (UTC seconds) and int length. */
	void onRecordList(byte[] data) {
		final NoteInfoData notes = new NoteInfoData();
		// The count sits at byte 4; the channel in bytes 0..3 is not read.
		int count = Packet.byteArrayToInt_Little(data, 4);
		for (int i = 0; i < count; i++) {
			// Recording i starts at byte 8+8i and its length follows 4 bytes later; for i = 2 that
			// is bytes 24 and 28. A start of 500 with length 60 becomes the note 500..560.
			int start = Packet.byteArrayToInt_Little(data, 8 + 8 * i);
			notes.addNote(start, start + Packet.byteArrayToInt_Little(data, 12 + 8 * i));
		}
		// The notes are built on the camera thread and handed to the listener on the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				noteInfoListener.onNoteInfoLoaded(notes, true);
			}
		});
	}
}
