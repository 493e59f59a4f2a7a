/*
 * Drives AddDeviceActivity through Robolectric against the simulated cameras and a local
 * CloudServer, and checks that each way of adding a camera ends in the launcher's list. setUp
 * reloads the cameras and starts the server. It then stores the server's url in the
 * cloud_server_url preference before MainActivity is built, clicks the add button and builds the
 * add screen from the intent that click started. After a UID is submitted, login and then
 * addedWithItsExtras must be called in that order. The first fills in the login screen the add
 * screen started. The second returns its result to the add screen, then returns the add screen's
 * result to MainActivity. launch, end, waitFor and inTheListConnected are static so
 * WifiAddDeviceTest reuses them.
 */
package cn.sylato.adddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cloud.CloudServer;
import cn.sylato.MainActivity;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.fragment.MainCameraFragment;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface_Manager;
import cn.sylato.manager.CameraManagerment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.my.IOTC.SimCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Adding a camera by typed UID, LAN search and QR scan, with the simulated cameras and server. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
	/**
	 * CAM1 accepts the password admin; CAM2 refuses admin and accepts 123456.
	 */
	static final String CAM1 = "SIMCAMAAAA0000000001", CAM2 = "SIMCAMBBBB0000000002";
	CloudServer server;
	MainActivity main;
	/**
	 * Kept so the add screen's result can later be delivered back against this same request.
	 */
	Intent started;
	AddDeviceActivity activity;

	/** A new user opens the add screen from the launcher's menu. */
	@Before
	public void setUp() throws Exception {
		SimCamera.reload();
		server = CloudServer.start(0);
		// commit writes synchronously, so the url is stored before MainActivity is built.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("cloud_server_url", server.url()).commit();
		main = launch();
		main.findViewById(R.id.btnAddDevice).performClick();
		// getNextStartedActivity removes the intent it returns, so it is read once and kept.
		started = shadowOf(main).getNextStartedActivity();
		activity = Robolectric.buildActivity(AddDeviceActivity.class, started).setup().get();
	}

	/**
	 * Empties both static lists first, so the new activity does not start with entries an earlier
	 * test left.
	 */
	static MainActivity launch() {
		MainCameraFragment.DeviceList.clear();
		CameraManagerment.CameraList.clear();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
		end();
	}

	/**
	 * The lists and the state callback are static; clearing them and freeing the manager keeps a
	 * finished activity from being called by later tests.
	 */
	static void end() {
		CameraManagerment.getInstance().Free();
		CameraManagerment.CameraList.clear();
		MainCameraFragment.DeviceList.clear();
		DeviceStateCallbackInterface_Manager.getInstance().setmCallback(null);
	}

	/** The camera is in the launcher's list and connects. */
	static void inTheListConnected(final String uid, String name) throws Exception {
		// Done when the fragment's list holds the UID and its connect state is 419426, the state
		// this helper takes as connected.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				DeviceInfo info = MainCameraFragment.getexistDevice(uid);
				return info != null && info.device_connect_state == 419426;
			}
		});
		assertEquals(name, MainCameraFragment.getexistDevice(uid).nickName);
	}

	/**
	 * Up to 300 tries with an idle of the main looper and a 50 ms sleep each, about 15 s; the
	 * final assertTrue makes a timeout fail instead of returning quietly.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(condition.call());
	}

	/**
	 * Returns the latest toast, which is an older one if the click shows none, so each check in a
	 * row must expect a different message.
	 */
	String toastAfterAdding(String uid) {
		((EditText) activity.findViewById(R.id.edtUID)).setText(uid);
		activity.findViewById(R.id.btnAddByUid).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Types the name and password in the login screen that activity started, and clicks OK. */
	LoginAddDeviceActivity login(String pwd) throws Exception {
		// The started request is removed as it is read, so login works once per submitted UID.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		final LoginAddDeviceActivity login = Robolectric.buildActivity(LoginAddDeviceActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.edtName)).setText("Hall");
		((EditText) login.findViewById(R.id.edtPwd)).setText(pwd);
		// Cleared so the wait below sees only a toast this click produces.
		ShadowToast.reset();
		login.findViewById(R.id.btnOK).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The login screen finishes when the password is accepted and shows a toast when
				// it is refused.
				return login.isFinishing() || ShadowToast.shownToastCount() > 0;
			}
		});
		return login;
	}

	/** The login returns to activity, which registers the camera; its result reaches the list. */
	void addedWithItsExtras(LoginAddDeviceActivity login, String uid) throws Exception {
		assertTrue(login.isFinishing());
		// Delivers the login's code and data as the result of the add screen's request, which
		// makes it register the camera.
		shadowOf(activity).receiveResult(new Intent(activity, LoginAddDeviceActivity.class),
				shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		// The server now records guest as the camera's owner.
		assertEquals("guest", server.owner(uid));
		shadowOf(main).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
		inTheListConnected(uid, "Hall");
	}

	@Test
	public void typedUidGetsItsMessages() {
		// CAM2 is already managed, so adding it again must reach the duplicate check.
		CameraManagerment.getInstance().AddCameraItem(new MyCamera("Door", CAM2, "admin", "123456"));
		// Each input stops at a different check: empty gives the name tip, blanks the UID tip, the
		// six-letter SIMCAM the character tip, and CAM2 in lower case the duplicate tip, so that
		// check ignores case.
		assertEquals(activity.getString(R.string.page7_tips_camera_name), toastAfterAdding(""));
		assertEquals(activity.getString(R.string.page7_tips_dev_uid), toastAfterAdding("   "));
		assertEquals(activity.getString(R.string.page7_tips_dev_uid_character), toastAfterAdding("SIMCAM"));
		assertEquals(activity.getString(R.string.page6_tips_add_camera_duplicated), toastAfterAdding(CAM2.toLowerCase()));
	}

	@Test
	public void typedUidWithItsPasswordIsAddedAndAWrongOneRefused() throws Exception {
		// Spaces around the UID are accepted, so the typed UID is trimmed before the login screen
		// opens.
		toastAfterAdding(" " + CAM2 + " ");
		LoginAddDeviceActivity wrong = login("admin");
		assertEquals(activity.getString(R.string.page26_connstus_wrong_password), ShadowToast.getTextOfLatestToast());
		assertTrue(!wrong.isFinishing());
		// The refused login used up the earlier request, so the UID is submitted again.
		toastAfterAdding(CAM2);
		addedWithItsExtras(login("123456"), CAM2);
	}

	@Test
	public void lanSearchListsTheOnlineCamerasAndAddsThePickedOne() throws Exception {
		CameraManagerment.getInstance().AddCameraItem(new MyCamera("Door", CAM2, "admin", "123456"));
		activity.findViewById(R.id.btnLanSearch).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				return dialog != null && dialog.findViewById(R.id.lvLanSearchDevices) != null;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView devices = (ListView) dialog.findViewById(R.id.lvLanSearchDevices);
		// Both simulated cameras are listed; the first has an empty status, and CAM2, already
		// added, shows the page35 status text.
		assertEquals(2, devices.getAdapter().getCount());
		TextView status1 = (TextView) devices.getAdapter().getView(0, null, devices).findViewById(R.id.status);
		TextView status2 = (TextView) devices.getAdapter().getView(1, null, devices).findViewById(R.id.status);
		assertEquals("", status1.getText().toString());
		assertEquals(activity.getString(R.string.page35_p10_cell_status), status2.getText().toString());
		shadowOf(devices).performItemClick(0);
		addedWithItsExtras(login("admin"), CAM1);
	}

	@Test
	public void scannedQrCodeFillsTheUid() throws Exception {
		// Draws CAM1 as a 200x200 QR code, black where a module is set, and saves it as qrcode.png
		// on external storage, where the scanner finds the image it decodes.
		BitMatrix matrix = new QRCodeWriter().encode(CAM1, BarcodeFormat.QR_CODE, 200, 200);
		Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++)
			for (int y = 0; y < 200; y++)
				image.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
		FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "qrcode.png"));
		image.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		activity.findViewById(R.id.btnScan).performClick();
		Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The scanner's result goes straight back to the add screen, which must put CAM1 into the
		// UID field.
		Activity scanner = Robolectric.buildActivity(object.p2pipcam.zxingtwodimensioncode.CaptureActivity.class, scan).setup().get();
		shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		assertEquals(CAM1, ((EditText) activity.findViewById(R.id.edtUID)).getText().toString());
	}
}
