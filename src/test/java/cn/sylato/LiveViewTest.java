/*
 * End-to-end Robolectric tests of the live view against a simulated camera. setUp registers the
 * device in the database and points the app's cloud URL at a CloudServer the test starts. It then
 * opens the camera list, waits for the channel to connect, taps the row, builds the live view from
 * the intent that tap started, and waits for the first frame. The camera runs on its own threads
 * in real time, so checks poll with real sleeps and idle the main looper between polls. tearDown
 * frees the manager and clears the static camera and device lists, so no state carries into the
 * next test.
 */
package cn.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sylato.db.DatabaseManager;
import cn.sylato.bean.MyCamera;
import cn.sylato.fragment.MainCameraFragment;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface_Manager;
import cn.sylato.manager.CameraManagerment;

import com.android.internal.view.menu.MenuBuilder;

import cloud.CloudServer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.my.IOTC.SimCamera;
import com.sylato.IOTC.AVIOCTRLDEFs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The live view of a simulated camera, opened from its row in the camera list. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
	static final String UID = "SIMCAMAAAA0000000001";
	CameraManagerment manager;
	SimCamera sim;
	CloudServer server;
	ActivityController<LiveViewGLviewActivity> controller;
	LiveViewGLviewActivity live;

	/** The platform's media scanner, which Robolectric leaves out: a scan completes at once. */
	@Implements(MediaScannerConnection.class)
	public static class ScanningShadow {
		@Implementation
		protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
				MediaScannerConnection.OnScanCompletedListener callback) {
			// Every path is reported to the callback with its file URI before scanFile returns.
			for (String path : paths)
				callback.onScanCompleted(path, Uri.fromFile(new File(path)));
		}
	}

	@Before
	public void setUp() throws Exception {
		MyCamera.init();
		SimCamera.reload();
		sim = SimCamera.find(UID);
		manager = CameraManagerment.getInstance();
		Context app = RuntimeEnvironment.getApplication();
		server = CloudServer.start(0);
		// The URL goes into the preferences before MainActivity is built, so the app reads it when
		// it starts.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cloud_server_url", server.url()).commit();
		new DatabaseManager(app).addDevice("Porch", UID, "", "", "admin", "admin", 3, 0, 2);
		// the camera list, as a user opens it, and a tap on the camera's row
		MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The row is tapped only once the AV channel is connected, so the live view opens on a
		// live stream.
		waitFor(() -> manager.userIPCisChannelConnected(UID), 10000);
		ListView rows = (ListView) list.findViewById(R.id.lstCameraList);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		controller = Robolectric.buildActivity(LiveViewGLviewActivity.class, shadowOf(list).getNextStartedActivity()).setup();
		live = controller.get();
		// Every test starts with a decoded picture on screen, allowing ten seconds of real time
		// for it.
		waitFor(() -> live.monitor.frame != null, 10000);
	}

	@After
	public void tearDown() {
		manager.Free();
		DeviceStateCallbackInterface_Manager.getInstance().setmCallback(null);
		CameraManagerment.CameraList.clear();
		MainCameraFragment.DeviceList.clear();
		server.stop();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			// Fails the test if the deadline passes before the condition holds; the condition is
			// checked about every 50 ms.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(50); // in real time: the camera's threads need it
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}

	static void pause(long ms) {
		long end = System.currentTimeMillis() + ms;
		// Waits out ms of real time while still idling the looper; the extra second keeps
		// waitFor's own deadline from firing first.
		waitFor(() -> System.currentTimeMillis() >= end, ms + 1000);
	}

	static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}

	String text(int id) {
		return live.getString(id);
	}

	@Test
	public void showsTheMovingPictureItsTimeAndTheConnectedStatus() {
		Bitmap first = live.monitor.frame;
		// sameAs compares pixels, so this waits for a frame that actually differs, showing that
		// the picture moves.
		waitFor(() -> !live.monitor.frame.sameAs(first), 10000);
		waitFor(() -> live.txt_time.getVisibility() == View.VISIBLE, 10000);
		long shown = System.currentTimeMillis();
		String time = live.txt_time.getText().toString();
		// The shown time must lie within the last ten seconds; comparing the strings orders the
		// times only if getLocalTime's format sorts the same way the clock does.
		assertTrue(time, time.compareTo(AVIOCTRLDEFs.STimeDay.getLocalTime(shown - 10000)) >= 0
				&& time.compareTo(AVIOCTRLDEFs.STimeDay.getLocalTime(shown)) <= 0);
		assertEquals(text(R.string.page8_connstus_connected), live.mConnStatus);
		MenuBuilder menu = new MenuBuilder(live);
		live.onCreateOptionsMenu(menu);
		// The first menu item's title mirrors the connection status.
		assertEquals(live.mConnStatus, menu.getItem(0).getTitle().toString());
		// A count of 1, with only this app connected to the camera.
		waitFor(() -> live.txtOnlineNumberlive.getText().toString().equals(text(R.string.page8_txtOnlineNumber) + "1"), 10000);
		assertEquals(View.GONE, live.mProgressBar.getVisibility());
		live.monitor.performClick();
		idle();
		assertEquals(View.GONE, live.control_bottom_new.getVisibility());
	}

	@Test
	@Config(shadows = ScanningShadow.class)
	public void snapshotSavesTheFrameAsAGuardVRJpegAndTellsSo() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		dir.getParentFile().mkdirs(); // a device with its storage mounted has DCIM
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		live.findViewById(R.id.right_image3).performClick();
		// Only DCIM exists beforehand, so the app must create the Camera folder itself; waiting
		// for exactly one file shows that one click saves one snapshot.
		waitFor(() -> dir.list() != null && dir.list().length == 1, 10000);
		File photo = dir.listFiles()[0];
		assertTrue(photo.getName(), photo.getName().matches("GuardVR_\\d{8}_\\d{6}_22_0_\\d{3}\\.jpg"));
		waitFor(() -> text(R.string.save_record).equals(ShadowToast.getTextOfLatestToast()), 10000);
		BufferedImage image = ImageIO.read(photo);
		assertEquals(320, image.getWidth());
		assertEquals(240, image.getHeight());
	}

	@Test
	public void listenAndMuteFlipTheIconAndStartAndStopTheSound() {
		long[] written = new long[1];
		// Counts every byte the app writes to an AudioTrack, from any thread.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> written[0] += data.length);
		live.voiceMute.performClick();
		assertEquals(R.drawable.ic_play_video_voice_off, shadowOf(live.voiceMute.getDrawable()).getCreatedFromResId());
		// Up to 15 seconds for audio to start, since it begins only after the first click turns
		// listening on.
		waitFor(() -> written[0] > 0, 15000);
		live.voiceMute.performClick();
		assertEquals(R.drawable.ic_play_video_voice_on, shadowOf(live.voiceMute.getDrawable()).getCreatedFromResId());
		// The first pause lets writes already in flight finish; the count must then stay still
		// through the second.
		pause(1500);
		long stopped = written[0];
		pause(1500);
		assertEquals(stopped, written[0]);
	}

	@Test
	public void talkModeSendsTheMicrophoneToTheCameraAndListenStopsIt() {
		live.findViewById(R.id.btn_voice).performClick();
		((RadioButton) live.findViewById(R.id.radio_talk)).setChecked(true);
		// Bytes reaching the simulated camera's speaker show that the microphone is being sent.
		waitFor(() -> sim.getSpeakerBytes() > 0, 10000);
		((RadioButton) live.findViewById(R.id.radio_listen)).setChecked(true);
		assertTrue(live.mIsListening);
		// Same settle-then-check pattern: the second pause must add no speaker bytes.
		pause(1500);
		long stopped = sim.getSpeakerBytes();
		pause(1000);
		assertEquals(stopped, sim.getSpeakerBytes());
	}

	@Test
	public void aHeldDirectionButtonMovesTheCameraUntilReleased() throws Exception {
		View left = live.findViewById(R.id.b_left);
		touch(left, MotionEvent.ACTION_DOWN);
		// Holding the button repeats the move, so at least two commands must arrive.
		waitFor(() -> sim.getPtzMoves().size() >= 2, 10000);
		touch(left, MotionEvent.ACTION_UP);
		// After release, 2.5 seconds lets queued commands land before the count must stay fixed.
		pause(2500);
		int moves = sim.getPtzMoves().size();
		pause(1500);
		assertEquals(moves, sim.getPtzMoves().size());
		for (int move : sim.getPtzMoves())
			assertEquals(AVIOCTRLDEFs.AVIOCTRL_PTZ_LEFT, move);
		// a tap released before its thread runs: the thread ends after its first wait
		Thread tap = new Thread(new PtzControlThread(live));
		// join gives the thread five seconds to exit on its own.
		live.ptzThreadRunning = false;
		tap.start();
		tap.join(5000);
		// Read before the flag is reset again, so the flag is left cleared even when the assertion
		// fails.
		boolean ended = !tap.isAlive();
		live.ptzThreadRunning = false;
		assertTrue(ended);
	}

	@Test
	public void theDoorFollowsTheCameraAndTheZigbeeQrCodeHoldsItsInfo() throws Exception {
		live.img_control_dot.performClick();
		// The first click sets mDevice.garageDoor and the dot's selected state follows it; the
		// second click must clear that state.
		waitFor(() -> live.mDevice.garageDoor, 10000);
		assertTrue(live.img_control_dot.isSelected());
		live.img_control_dot.performClick();
		waitFor(() -> !live.img_control_dot.isSelected(), 10000);

		live.findViewById(R.id.btn_zigbee).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String info = ((TextView) dialog.findViewById(R.id.qrcode_text)).getText().toString();
		assertTrue(info, info.matches("02:5A(:[0-9A-F]{2}){4},[0-9A-F]+"));
		Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.qrcode_img)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// Decoding the QR bitmap with ZXing must give back exactly the text shown under it.
		assertEquals(info, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
	}

	@Test
	public void theVolumeAndXyDialogsOpenWithTheCamerasValues() {
		// Set on the camera before the dialog opens, so the bars must show values read back from
		// it.
		manager.userIPCSetVolu(UID, 0, 77);
		manager.userIPCSetMicVolu(UID, 0, 99);
		live.button_showctl.performClick();
		waitFor(() -> live.volumeDialog.isShowing(), 10000);
		assertEquals(77, ((SeekBar) live.VolumeView.findViewById(R.id.speak_volume)).getProgress());
		assertEquals(99, ((SeekBar) live.VolumeView.findViewById(R.id.mic_volume)).getProgress());
		// a bar moved and let go sets the camera's value
		for (int bar : new int[] { R.id.speak_volume, R.id.mic_volume }) {
			SeekBar seek = (SeekBar) live.VolumeView.findViewById(bar);
			seek.setProgress(bar == R.id.speak_volume ? 30 : 150);
			// setProgress does not invoke onStopTrackingTouch, so the listener taken from the
			// shadow is called by hand to mimic letting go.
			shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		}
		waitFor(() -> sim.getVolume() == 30 && sim.getMic() == 150, 10000);
		live.VolumeView.findViewById(R.id.volume_return).performClick();
		assertFalse(live.volumeDialog.isShowing());

		live.findViewById(R.id.btn_xy).performClick();
		AlertDialog xy = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("x:160", ((TextView) xy.findViewById(R.id.x_value)).getText().toString());
		assertEquals("y:120", ((TextView) xy.findViewById(R.id.y_value)).getText().toString());
	}

	@Test
	public void aDroppedCameraShowsDisconnectedAndReconnects() {
		// Taking the simulated camera offline must surface as the disconnected status.
		sim.setOnline(false);
		waitFor(() -> text(R.string.page8_connstus_disconnect).equals(live.mConnStatus), 10000);
		sim.setOnline(true);
		waitFor(() -> {
			// Each poll also advances the main looper by a second, so reconnect work posted on it
			// with a delay can run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return text(R.string.page8_connstus_connected).equals(live.mConnStatus);
		}, 20000);
		Bitmap before = live.monitor.frame;
		// A new Bitmap object, compared by reference, shows that frames flow again after
		// reconnecting.
		waitFor(() -> live.monitor.frame != before, 15000);
	}

	@Test
	public void quitAndBackLeaveTheLiveView() {
		live.findViewById(R.id.btn_back).performClick();
		assertTrue(live.isFinishing());
		// A second live view built from the same intent checks the hardware back key separately
		// from the back button.
		LiveViewGLviewActivity second = Robolectric.buildActivity(LiveViewGLviewActivity.class,
				live.getIntent()).setup().get();
		second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(second.isFinishing());
	}
}
