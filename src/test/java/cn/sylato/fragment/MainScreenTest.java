/*
 * Checks MainActivity with two cameras written to the database before it starts: GOOD logs in, and
 * BAD is saved with a password it refuses. start resets the static lists and reloads the simulated
 * cameras. It then points the cloud preference at a fresh local CloudServer and waits until GOOD
 * reports 419426 with its channel up and BAD reports 419429, so each case begins from that settled
 * state. Rows are read through the list adapter after the main looper is idled. waitFor polls for
 * about 15 seconds. stop disconnects every camera and clears the static state so cases stay
 * independent.
 */
package cn.sylato.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import cn.sylato.LiveViewGLviewActivity;
import cn.sylato.MainActivity;
import cn.sylato.R;
import cn.sylato.bean.MyCamera;
import cn.sylato.db.DatabaseManager;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface_Manager;
import cn.sylato.manager.CameraManagerment;
import cn.sylato.manager.NotificationTagManager;

import com.android.internal.view.menu.MenuBuilder;

import cloud.CloudServer;
import com.my.IOTC.SimCamera;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main screen started from the launcher, with two saved simulated cameras. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	static final String GOOD = "SIMCAMAAAA0000000001", BAD = "SIMCAMBBBB0000000002";
	CloudServer server;
	MainActivity activity;
	Application app;

	@Before
	public void start() throws Exception {
		MainCameraFragment.DeviceList.clear();
		CameraManagerment.CameraList.clear();
		// Called before the activity creates any MyCamera.
		MyCamera.init();
		SimCamera.reload();
		app = RuntimeEnvironment.getApplication();
		server = CloudServer.start(0);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("cloud_server_url", server.url()).commit();
		DatabaseManager db = new DatabaseManager(app);
		db.addDevice("Front door", GOOD, "", "", "admin", "admin", 3, 0, 2);
		// the second camera's password is 123456: it is saved with a wrong one
		db.addDevice("Garage", BAD, "", "", "admin", "admin", 3, 0, 2);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// a camera's events reach the app once its AV channel is connected, which follows 419426
		waitFor(() -> state(GOOD) == 419426 && state(BAD) == 419429
				&& CameraManagerment.getInstance().userIPCisChannelConnected(GOOD));
	}

	@After
	public void stop() {
		// toArray gives a copy, so disconnecting cannot change the list being walked.
		for (Object c : CameraManagerment.CameraList.toArray())
			((MyCamera) c).disconnect();
		// the lists and the state callback are static: later tests start clean
		DeviceStateCallbackInterface_Manager.getInstance().setmCallback(null);
		MainCameraFragment.DeviceList.clear();
		CameraManagerment.CameraList.clear();
		server.stop();
	}

	/**
	 * Reads the connect state of the UID's entry in the fragment's list.
	 */
	static int state(String uid) {
		return MainCameraFragment.getexistDevice(uid).device_connect_state;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Like AddDeviceTest's waitFor, but it idles once more after the loop so work posted by the
	 * last check runs before the final assertion.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(50);
		}
		idle();
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Idles first so pending adapter updates land, then builds a new view for position i from the
	 * adapter rather than reading an on-screen child.
	 */
	View row(int i) {
		ListView list = (ListView) activity.findViewById(R.id.lstCameraList);
		idle();
		return list.getAdapter().getView(i, null, list);
	}

	/**
	 * Hidden views count as empty, so stale text in an invisible view does not match.
	 */
	static String text(View v, int id) {
		TextView t = (TextView) v.findViewById(id);
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
	}

	@Test
	public void listShowsSavedCamerasWithTheirState() {
		ListView list = (ListView) activity.findViewById(R.id.lstCameraList);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Front door", text(row(0), R.id.tvDeviceName));
		assertEquals(activity.getString(R.string.fragment_liveviewactivity_publiccameraactivity_setupadddeviceactivity_state_connected),
				text(row(0), R.id.tvCameraState));
		assertEquals("Garage", text(row(1), R.id.tvDeviceName));
		// BAD's wrong-password text is in a different view from GOOD's connected text.
		assertEquals(activity.getString(R.string.page26_connstus_wrong_password), text(row(1), R.id.tvCameraStateText));
		assertTrue(((MyCamera) CameraManagerment.CameraList.get(0)).isSessionConnected());
		// Clicking BAD's row must open the live view with BAD's UID.
		list.performItemClick(row(1), 1, 1);
		Intent live = shadowOf(activity).getNextStartedActivity();
		assertEquals("cn.sylato.LiveViewGLviewActivity", live.getComponent().getClassName());
		assertEquals(BAD, live.getStringExtra("dev_uid"));
		// the live view opens with the state the list already heard
		MenuBuilder status = new MenuBuilder(activity);
		Robolectric.buildActivity(LiveViewGLviewActivity.class, live).setup().get().onCreateOptionsMenu(status);
		assertEquals(activity.getString(R.string.page8_connstus_wrong_password), status.getItem(0).getTitle().toString());
	}

	/**
	 * Session ids of the first two managed cameras; a refresh counts as done when both change.
	 */
	int[] sessions() {
		int[] sids = new int[2];
		for (int i = 0; i < 2; i++)
			sids[i] = ((MyCamera) CameraManagerment.CameraList.get(i)).mSID;
		return sids;
	}

	@Test
	public void refreshButtonAndMenuItemReconnectAll() throws Exception {
		int[] before = sessions();
		activity.findViewById(R.id.btnRefresh).performClick();
		// GOOD's new id must also be non-negative, so it must log in again and not just drop.
		waitFor(() -> sessions()[0] >= 0 && sessions()[0] != before[0] && sessions()[1] != before[1]);
		waitFor(() -> !MainCameraFragment.getInstance().isOver);
		// After the button refresh settles and a pause, the menu item must change both sessions
		// again.
		Thread.sleep(1600);
		int[] again = sessions();
		RoboMenu menu = new RoboMenu(activity);
		// The options menu is built into a RoboMenu so its refresh item can be clicked.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		((RoboMenuItem) menu.findItem(R.id.btnRefresh)).click();
		waitFor(() -> sessions()[0] >= 0 && sessions()[0] != again[0] && sessions()[1] != again[1]);
		waitFor(() -> !MainCameraFragment.getInstance().isOver);
	}

	@Test
	public void removingACameraDropsItEverywhere() throws Exception {
		// A snapshot file and a snapshot row for GOOD, so removal can be seen deleting both.
		File shot = File.createTempFile("snap", ".jpg");
		ContentValues v = new ContentValues();
		v.put("dev_uid", GOOD);
		v.put("file_path", shot.getPath());
		SQLiteDatabase db = new DatabaseManager(app).getWritableDatabase();
		db.insert("snapshot", null, v);
		db.close();

		// The settings entry is found by its ctxRemoveCamera text rather than a fixed position.
		row(0).findViewById(R.id.btnSetting).performClick();
		ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		for (int i = 0; i < menu.getCount(); i++)
			if (((TextView) menu.getAdapter().getView(i, null, menu)).getText().equals(activity.getText(R.string.ctxRemoveCamera)))
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(i);
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> MainCameraFragment.DeviceList.size() == 1);

		assertEquals(1, ((ListView) activity.findViewById(R.id.lstCameraList)).getAdapter().getCount());
		assertNull(CameraManagerment.getInstance().getexistCamera(GOOD));
		assertFalse(shot.exists());
		db = new DatabaseManager(app).getReadableDatabase();
		// One query adds GOOD's device and snapshot row counts; 0 means both kinds are gone.
		Cursor c = db.rawQuery(
				"SELECT (SELECT count(*) FROM device WHERE dev_uid = ?) + (SELECT count(*) FROM snapshot WHERE dev_uid = ?)",
				new String[] { GOOD, GOOD });
		c.moveToFirst();
		assertEquals(0, c.getInt(0));
		c.close();
		db.close();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The ongoing notification, id 1, must now show notification_text_2 with a count of 1.
		Notification ongoing = shadowOf(nm).getNotification(1);
		assertEquals(String.format(activity.getString(R.string.notification_text_2), 1),
				ongoing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void cameraBackFromTheAddFlowJoinsTheList() throws Exception {
		activity.findViewById(R.id.btnAddDevice).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		String uid = "SIMCAMCCCC0000000003";
		// The add screen is expected to have saved the row already; its id comes back as db_id.
		long id = new DatabaseManager(app).addDevice("Porch", uid, "", "", "admin", "admin", 3, 0, 2);
		// -1 is RESULT_OK; the extras carry what the list entry and the camera are built from.
		shadowOf(activity).receiveResult(started, -1, new Intent().putExtra("db_id", id).putExtra("dev_nickname", "Porch")
				.putExtra("dev_uid", uid).putExtra("view_acc", "admin").putExtra("view_pwd", "admin").putExtra("camera_channel", 1));
		idle();
		assertEquals("Porch", text(row(2), R.id.tvDeviceName));
		assertEquals(uid, ((MyCamera) CameraManagerment.CameraList.get(2)).getUID());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The ongoing notification now counts 3 cameras.
		assertEquals(String.format(activity.getString(R.string.notification_text_2), 3),
				shadowOf(nm).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void editResultMakesTheCameraPublicAndBack() throws Exception {
		// GOOD is first registered to guest on the server through its device/add endpoint.
		new java.net.URL(server.url() + "device/add?account=guest&uid=" + GOOD).openStream().close();
		// Public on, then off: each edit result carries camera_public, and both the server and the
		// list entry must follow it.
		for (int flag : new int[] { 1, 0 }) {
			row(0).findViewById(R.id.btnSetting).performClick();
			shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
			Intent edit = shadowOf(activity).getNextStartedActivity();
			assertEquals("cn.sylato.EditDeviceActivity", edit.getComponent().getClassName());
			// putExtras(edit) copies the edit request's extras, so the result keeps the UID and
			// the other fields it was opened with.
			shadowOf(activity).receiveResult(edit, -1, new Intent().putExtras(edit).putExtra("camera_public", flag));
			waitFor(() -> server.isPublic(GOOD) == (flag == 1) && MainCameraFragment.getexistDevice(GOOD).isPublic == (flag == 1));
		}
	}

	@Test
	public void unformattedSdCardBringsThePromptAndFormats() throws Exception {
		SimCamera camera = SimCamera.find(GOOD);
		// An unformatted card must bring up a dialog whose format button makes the simulated
		// camera formatted.
		camera.setSdCardUnformatted();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnFormatSDCard).performClick();
		waitFor(camera::isSdCardFormatted);
	}

	@Test
	public void reportedEventRaisesANotification() throws Exception {
		// One event from GOOD must add a second notification next to the ongoing one; it is tagged
		// for GOOD and begins with its name.
		SimCamera.find(GOOD).reportEvent(1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(nm).size() == 2);
		Notification n = shadowOf(nm).getNotification(NotificationTagManager.getInstance().getTag(GOOD));
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Front door"));
	}

	/**
	 * Views without a ColorDrawable background count as 0, the colour unlit frames are expected to
	 * have.
	 */
	int color(int id) {
		android.graphics.drawable.Drawable d = activity.findViewById(id).getBackground();
		return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
	}

	@Test
	public void eachMenuEntrySwitchesPageAndHighlightsItsFrame() {
		// For each frame: home opens the drawer, clicking the frame closes it, only that frame is
		// lit, and the title copies the frame's text, except page0, which shows the camera list.
		int[] frames = { R.id.page1_frame, R.id.page3_frame, R.id.page6_frame, R.id.page7_frame, R.id.page8_frame,
				R.id.cloud_photo_frame, R.id.cloud_video_frame, R.id.camera_settings_frame, R.id.page0_frame };
		int lit = activity.getResources().getColor(R.color.menu_selected);
		for (int id : frames) {
			shadowOf(activity).clickMenuItem(android.R.id.home);
			assertTrue(activity.findViewById(id).isShown());
			activity.findViewById(id).performClick();
			assertFalse(activity.findViewById(id).isShown());
			idle();
			for (int other : frames)
				assertEquals(other == id ? lit : 0, color(other));
			if (id == R.id.page0_frame)
				assertTrue(activity.findViewById(R.id.lstCameraList).isShown());
			else
				assertEquals(((TextView) activity.findViewById(id)).getText(),
						((TextView) activity.findViewById(R.id.txtPageTitle)).getText());
		}
		// The add frame is lit too, but it starts AddDeviceActivity instead of switching the page.
		activity.findViewById(R.id.camera_add_frame).performClick();
		assertEquals(lit, color(R.id.camera_add_frame));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("cn.sylato.adddevice.AddDeviceActivity", started.getComponent().getClassName());
	}

	@Test
	public void exitDisconnectsTheCameras() throws Exception {
		MyCamera camera = (MyCamera) CameraManagerment.CameraList.get(0);
		ListView menu = (ListView) activity.findViewById(R.id.lstMenu);
		// The first lstMenu entry, once confirmed, must disconnect the cameras and finish the
		// activity.
		menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !camera.isSessionConnected());
		assertTrue(activity.isFinishing());
	}
}
