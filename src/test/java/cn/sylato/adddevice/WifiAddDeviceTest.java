/*
 * Walks the sound-pairing flow from the launcher to a saved, connected camera, and checks two side
 * cases. A Robolectric audio listener adds up every byte written to any AudioTrack, which is how
 * the code sees that tones were played. setUp also reports HomeNet as the connected Wi-Fi.
 * tearDown removes the listener, stops the voice player and clears the two system properties one
 * case sets, so that reload brings back the default simulated cameras.
 */
package cn.sylato.adddevice;

import static cn.sylato.adddevice.AddDeviceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sylato.MainActivity;
import cn.sylato.db.DatabaseManager;
import cn.sylato.manager.CameraManagerment;
import cn.sylato.util.MyVoicePlayer;

import com.my.IOTC.SimCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

/** Adding a new camera by sending it the Wi-Fi name and key as sound. */
@RunWith(RobolectricTestRunner.class)
public class WifiAddDeviceTest {
	/**
	 * Grows as audio is written and is read by the wait condition on the test thread.
	 */
	final AtomicLong toneBytes = new AtomicLong();
	final ShadowAudioTrack.OnAudioDataWrittenListener counter = new ShadowAudioTrack.OnAudioDataWrittenListener() {
		public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
			toneBytes.addAndGet(data.length);
		}
	};

	@Before
	public void setUp() {
		SimCamera.reload();
		ShadowAudioTrack.addAudioDataListener(counter);
		WifiInfo info = ShadowWifiInfo.newInstance();
		// HomeNet is what the Wi-Fi form's SSID field must show when it opens.
		shadowOf(info).setSSID("HomeNet");
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
	}

	@After
	public void tearDown() {
		ShadowAudioTrack.removeAudioDataListener(counter);
		MyVoicePlayer.getInstance().stop();
		// Only the empty-search case sets these; clearing them before reload restores the default
		// camera set for later tests.
		System.clearProperty("sim.cameras");
		System.clearProperty("search.camera.ticks");
		SimCamera.reload();
		AddDeviceTest.end();
	}

	/**
	 * Builds the activity that from started last; the intent is removed as it is read, so each hop
	 * is taken once.
	 */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/**
	 * Returns the latest toast, which is the previous one if OK shows none.
	 */
	String okToast(SetupAddDeviceActivity setup) {
		setup.findViewById(R.id.btnok).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void tonesFindTheNewCameraAndItsSetupSavesIt() throws Exception {
		MainActivity main = AddDeviceTest.launch();
		main.findViewById(R.id.btnAddDevice).performClick();
		AddDeviceActivity add = next(main, AddDeviceActivity.class);
		// Wi-Fi add, the scan-and-barcode choice, then no on the LED question, which leads to the
		// Wi-Fi form.
		add.findViewById(R.id.btnWifi).performClick();
		Activity start = next(add, AddCarmeraFragmentActivity.class);
		start.findViewById(R.id.add_device_by_scans_and_barcodes).performClick();
		AddCarmeraFragmentYesOrNoActivity led = next(start, AddCarmeraFragmentYesOrNoActivity.class);
		led.findViewById(R.id.adddevice_cameranoled_nobutton).performClick();
		WIfiAddDeviceActivity wifi = next(led, WIfiAddDeviceActivity.class);
		assertEquals("HomeNet", wifi.edtSSID.getText().toString());
		wifi.edtKEY.setText("secret12");
		wifi.btnOK.performClick();
		final SearchCarmeraFragmentActivity search = next(wifi, SearchCarmeraFragmentActivity.class);
		// A fresh Wi-Fi form shows secret12 again, so the typed key was kept.
		assertEquals("secret12", Robolectric.setupActivity(WIfiAddDeviceActivity.class).edtKEY.getText().toString());
		// The search screen must finish only after tones were written and its progress ring moved.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return search.isFinishing() && toneBytes.get() > 0 && search.roundProgressBar.getProgress() > 0;
			}
		});

		SetupAddDeviceActivity setup = next(search, SetupAddDeviceActivity.class);
		// The search found the first simulated camera.
		assertEquals("SIMCAMAAAA0000000001", setup.selectUidStr);
		// OK checks run in order: toast20 until the rotate button is pressed, then toast14 until a
		// name is typed, then the password rules.
		assertEquals(setup.getString(R.string.add_device_warn_toast20), okToast(setup));
		setup.findViewById(R.id.iv_face_direct_rotate_12n_btn).performClick();
		assertEquals(setup.getString(R.string.add_device_warn_toast14), okToast(setup));
		setup.devname.setText("Garden");
		String rules = setup.getString(R.string.add_device_warn_toast8);
		// A bad password gets toast8 followed by one part per broken rule in a fixed order: 1 2
		// yields 9, 11 and 12, while abcdefg yields only 10.
		setup.devpwd.setText("1 2");
		assertEquals(rules + setup.getString(R.string.add_device_warn_toast9) + setup.getString(R.string.add_device_warn_toast11)
				+ setup.getString(R.string.add_device_warn_toast12), okToast(setup));
		setup.devpwd.setText("abcdefg");
		assertEquals(rules + setup.getString(R.string.add_device_warn_toast10), okToast(setup));
		// A valid password typed twice passes, and the setup screen finishes once the camera is
		// saved.
		setup.devpwd.setText("abc1234");
		setup.devpwd2.setText("abc1234");
		okToast(setup);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return setup.isFinishing();
			}
		});
		// The saved row holds the name, the view password and installmode 2.
		Cursor row = new DatabaseManager(setup).getReadableDatabase().rawQuery(
				"SELECT dev_nickname, view_pwd, installmode FROM device WHERE dev_uid = ?", new String[] {"SIMCAMAAAA0000000001"});
		assertTrue(row.moveToFirst());
		assertEquals("Garden abc1234 2", row.getString(0) + " " + row.getString(1) + " " + row.getInt(2));
		row.close();
		AddDeviceTest.inTheListConnected("SIMCAMAAAA0000000001", "Garden");
	}

	@Test
	public void theScannerDownloadWithoutAnSdCardTellsSo() throws Exception {
		// With external storage reported removed, confirming the scanner download must show
		// exactly one toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		WIfiAddDeviceActivity wifi = Robolectric.setupActivity(WIfiAddDeviceActivity.class);
		wifi.findViewById(R.id.btnScan).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.shownToastCount() == 1);
	}

	@Test
	public void aSearchThatFindsNothingShowsTheFailState() throws Exception {
		// A camera file with one camera marked offline replaces the default set, and
		// search.camera.ticks is set to 2.
		File cameras = File.createTempFile("sim", ".txt");
		FileWriter out = new FileWriter(cameras);
		out.write("SIMCAMCCCC0000000003 admin 127.0.0.1 offline\n");
		out.close();
		System.setProperty("sim.cameras", cameras.getPath());
		System.setProperty("search.camera.ticks", "2");
		// Reloaded after the properties are set so the cameras come from the new file.
		SimCamera.reload();
		// Started directly with the ssidStr and key extras the Wi-Fi form would pass.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCarmeraFragmentActivity.class)
				.putExtra("ssidStr", "HomeNet").putExtra("key", "secret12");
		final SearchCarmeraFragmentActivity search = Robolectric.buildActivity(SearchCarmeraFragmentActivity.class, intent).setup().get();
		// Failure shows the small reset button and the fail text, hides the big reset button and
		// leaves the screen open.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return search.findViewById(R.id.btnSamllReset).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(search.getString(R.string.fragment_conn_camera_search_fail), ((TextView) search.findViewById(R.id.display)).getText().toString());
		assertEquals(View.GONE, search.findViewById(R.id.btnBigReset).getVisibility());
		assertTrue(!search.isFinishing());
	}
}
