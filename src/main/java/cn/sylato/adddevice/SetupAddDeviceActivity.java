/*
 * Hosts the form where a found camera is named, oriented and given a password before it is added.
 * onCreate reads the selectUID extra, upper-cases it and looks it up in
 * CameraManagerment.CameraList. A new UID is added straight away as a MyCamera with admin/admin
 * credentials. A UID that is already listed only triggers a warning, and the face-direction views
 * are left unbound. OK runs AddDeviceClickListener, which validates the form and calls
 * addDeviceToServer; that call shows a spinner and runs SetupAddDeviceTask on its own thread. A
 * PasswordChangeCallback is registered in onCreate and cleared in onDestroy.
 */
package cn.sylato.adddevice;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylato.UbiaApplication;
import cn.sylato.base.BaseActivity;
import cn.sylato.bean.MyCamera;
import cn.sylato.interfaceManager.IOTCCMDStateCallbackInterface_Manager;
import cn.sylato.manager.CameraManagerment;
import cn.sylato.util.WifiAdmin;
import cn.sylato.widget.MyProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ShowToast")
public class SetupAddDeviceActivity extends BaseActivity {
	private final int REQUEST_CODE_GETUID_BY_SCAN_BARCODE = 0;
	private ImageView back;
	private Button btnok, nextButton;
	private EditText devlogin;
	/**
	 * Package-private so AddDeviceClickListener can read the form; devpos text is passed as the
	 * acc argument of addDeviceToServer.
	 */
	EditText devname, devpos, devpwd, devpwd2;
	private ListView devListView = null;
	private Button btnSearch;
	private List list = new ArrayList();

	
	private TextView selectUID;

	private EditText  edtName;
	private Button btnScan, btnCancel;
	Button btnOK;
	String selectUidStr;
	private ImageView face_horizon_iv;
	private ImageView face_up_iv;
	private ImageView face_down_iv;
	int faceDirection = -1;// -1 until chosen; 0 down, 1 up, 2 level
	private EditText edtUID;
	private EditText edtKEY;
	private EditText edtSSID;
	private EditText edtSecurityCode;
	CameraManagerment mCameraManagerment = CameraManagerment.getInstance();
	MyProgressBar myProgressBar;
	private IntentFilter filter;
	/**
	 * Starts at 1; StopClickListener acts only when it is 0 and then sets it back to 1.
	 */
	int flag = 1;
	private String mUserSelectedWifiSsid;
	private WifiAdmin wifiAdmin;
	boolean haschangePassword = false;

	private final static String ZXING_DOWNLOAD_URL = "http://push.iotcplatform.com/release/BarcodeScanner.apk";;
	/**
	 * Set in onCreate; while true, AddDeviceClickListener refuses to add and repeats the warning.
	 */
	boolean isexist = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(getResources().getString(R.string.add_device_controll_title));
		this.setContentView(R.layout.activity_add_carmera_user_check_pwd);
		getActionBar().hide();
		// The launching intent must carry extras with a non-null selectUID string, as
		// SearchHandler supplies.
		selectUidStr = getIntent().getExtras().getString("selectUID");
		selectUidStr=selectUidStr.toUpperCase();
		devlogin = (EditText) findViewById(R.id.editTextDevicelogin);
		devpwd = (EditText) findViewById(R.id.editTextDevicepwd);
		devpwd2 = (EditText) findViewById(R.id.editTextDevicepwd2);
		devname = (EditText) findViewById(R.id.editTextDevicename);
		devpos = (EditText) findViewById(R.id.editTextDevicepos);
		btnok = (Button) findViewById(R.id.btnok);
		back = (ImageView) findViewById(R.id.back);
		back.setBackgroundResource(R.drawable.btn_title_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new AddDeviceCancelListener(this));
		
		btnok.setOnClickListener(btnOKOnClickListener);
		findViewById(R.id.title_complete).setOnClickListener(new SetupFinishClickListener(this));
		
		devpos.requestFocus();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		myProgressBar = new MyProgressBar(this);
		// The callback is held by a singleton manager; onDestroy resets it to null.
		IOTCCMDStateCallbackInterface_Manager.getInstance().setmCallback(new PasswordChangeCallback(this));
		Iterator iterator = CameraManagerment.CameraList.iterator();
		Log.i("mycamera", "camera:" + CameraManagerment.CameraList.size());

		isexist = false;
		// The scan stops at the first camera whose UID matches, ignoring case.
		while (iterator.hasNext()) {
			MyCamera tempCamera = (MyCamera) iterator.next();
			if (selectUidStr.equalsIgnoreCase(tempCamera.getUID())) {
				isexist = true;
				break;
			}
		}
		
		if (isexist)
			getHelper().showMessage(R.string.add_device_warn_toast1);
		else {
			// The camera is registered before the user confirms anything, with an empty name and
			// admin/admin credentials.
			MyCamera camera = new MyCamera("", selectUidStr.toUpperCase()
					.trim(), "admin", "admin");
			mCameraManagerment.AddCameraItem(camera);
			
			// With put-mode selection turned off, the picker is hidden and level (2) is preset, so
			// the faceDirection == -1 check in AddDeviceClickListener cannot block the add.
			if (UbiaApplication.DEFAULT_NO_PUTMODE) {
				((LinearLayout) findViewById(R.id.ll_set_face_direct)).setVisibility(View.GONE);
				findViewById(R.id.tv_set_face_direct_title).setVisibility(View.GONE);
				
				faceDirection = 2;
			}
			
			if (UbiaApplication.BUILD_CHECK_PWD) {
				findViewById(R.id.ll_user_check_pwd).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.ll_user_check_pwd).setVisibility(View.GONE);
			}
			
			face_horizon_iv = (ImageView) findViewById(R.id.iv_face_direct_rotate_12n_icon);
			face_down_iv = (ImageView) findViewById(R.id.iv_face_direct_rotate_12b_icon);
			face_up_iv = (ImageView) findViewById(R.id.iv_face_direct_rotate_7b_icon);
			
			findViewById(R.id.iv_face_direct_rotate_12b_btn).setOnClickListener(new FaceDirectionZeroClickListener(this));
			findViewById(R.id.iv_face_direct_rotate_7b_btn).setOnClickListener(new FaceDirectionOneClickListener(this));
			findViewById(R.id.iv_face_direct_rotate_12n_btn).setOnClickListener(new FaceDirectionTwoClickListener(this));
			
			// With faceDirection still -1, no branch matches and the layout's own icons stay.
			switchFaceDirection();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	private View.OnClickListener btnCancelOnClickListener = new StopClickListener(this);
	/**
	 * Field initializers run at construction, before onCreate, so these listeners capture this
	 * activity but touch its views only when clicked.
	 */
	private View.OnClickListener btnOKOnClickListener = new AddDeviceClickListener(this);
	private boolean connected = false;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		IOTCCMDStateCallbackInterface_Manager.getInstance().setmCallback(null);
		// The progress bar is dismissed here so its window does not outlive the activity.
		if (myProgressBar != null)
			myProgressBar.dismiss();
	}
	Object waitPasswordChanged = new Object();
	ProgressDialog progressDialog;
	

	private boolean isSDCardValid() {
		return Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
	}
	private void startDownload(String url) {
	}
	private void startInstall(File file) {
	}
	/**
	 * Builds a new spinner on each call and stores it in progressDialog, replacing the reference
	 * to any earlier one.
	 */
	public void showDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		progressDialog.setMessage(getText(R.string.add_device_tip8).toString());
		// Keep the dialog open when the user touches outside it
		progressDialog.setCanceledOnTouchOutside(false);
		
		progressDialog.show();
	}
	/**
	 * Must run only after the three icon fields are assigned, which happens only on the new-UID
	 * path of onCreate. Each handled direction sets all three icons, and direction 1 alone uses an
	 * _act drawable.
	 */
	protected void switchFaceDirection() {
		if(faceDirection == 0){
			face_down_iv.setImageResource(R.drawable.face_dn_mate_7b);
			face_horizon_iv.setImageResource(R.drawable.face_mate_7);
			face_up_iv.setImageResource(R.drawable.face_up_mate_7b);
		}else if(faceDirection == 2){
			face_down_iv.setImageResource(R.drawable.face_dn_mate_12b);
			face_up_iv.setImageResource(R.drawable.face_up_mate_7b);
			face_horizon_iv.setImageResource(R.drawable.face_mate_12);
		}else if(faceDirection == 1){
			face_up_iv.setImageResource(R.drawable.face_up_mate_7b_act);
			face_down_iv.setImageResource(R.drawable.face_dn_mate_12b);
			face_horizon_iv.setImageResource(R.drawable.face_mate_7);
		}
	}
	/**
	 * Called on the UI thread by AddDeviceClickListener. It closes myProgressBar, shows the
	 * spinner, then starts a new thread for SetupAddDeviceTask with uid, pwd and name in that
	 * order; acc is not passed on.
	 */
	final void addDeviceToServer(String uid, String name, String acc,String pwd) {

		myProgressBar.dismiss();
		Log.d("mycamera", "addDeviceToServer: is LAN");
		showDialog();
		Thread addThread = new Thread(new SetupAddDeviceTask(this, uid, pwd, name));
		addThread.start();
	};
	

}
