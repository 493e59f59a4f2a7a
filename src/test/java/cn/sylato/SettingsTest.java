/*
 * Robolectric tests open the camera's edit and advanced settings screens for one simulated camera
 * saved in the database. start reloads the simulator, stores the device with admin credentials and
 * launches MainActivity until the camera reaches state 419426, and stop frees the manager and
 * clears the static lists. openEdit follows the list row's settings button and menu to
 * EditDeviceActivity, and openAdvanced continues to AdvancedSettingActivity. Tests then change the
 * name, password, volumes, install or record mode and check the simulator or a relaunched app.
 * waitFor pumps the main looper so background results reach the UI.
 */
package cn.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import cn.sylato.bean.MyCamera;
import cn.sylato.db.DatabaseManager;
import cn.sylato.fragment.MainCameraFragment;
import cn.sylato.manager.CameraManagerment;

import com.my.IOTC.SimCamera;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The camera's settings, opened from the camera list with one saved simulated camera. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * SimCamera.find(UID) must return a simulated camera for this UID.
	 */
	static final String UID = "SIMCAMAAAA0000000001";
	MainActivity main;

	@Before
	public void start() throws Exception {
		SimCamera.reload();
		// This row is what every launch() loads, so it survives the simulated restarts.
		new DatabaseManager(RuntimeEnvironment.getApplication()).addDevice("Front door", UID, "", "", "admin", "admin", 3, 0, 2);
		launch(419426);
	}

	@After
	public void stop() {
		CameraManagerment.getInstance().Free();
		CameraManagerment.CameraList.clear();
		MainCameraFragment.DeviceList.clear();
	}

	/** Starts the app as after a restart and waits for the camera to reach the given state. */
	MainActivity launch(int state) throws Exception {
		// The manager and device lists are static, so they are emptied to make the new
		// MainActivity rebuild them from the database as after a restart.
		CameraManagerment.getInstance().Free();
		MainCameraFragment.DeviceList.clear();
		CameraManagerment.CameraList.clear();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// getexistDevice must find the device once the activity starts, or the check throws rather
		// than failing the assertion.
		waitFor(() -> MainCameraFragment.getexistDevice(UID).device_connect_state == state);
		return main;
	}

	/**
	 * Up to 200 rounds of 50 ms, about 10 s: each round runs queued main-looper tasks, then sleeps
	 * so background threads can post more. A final idle and assertion make a timeout a failure.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Row 0's view is built straight from the adapter after idling, so pending list updates are
	 * included.
	 */
	String listedName(MainActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.lstCameraList);
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvDeviceName)).getText().toString();
	}

	/**
	 * Kept so the edit result can be handed back to main with the same intent.
	 */
	Intent editIntent;

	EditDeviceActivity openEdit() {
		ListView list = (ListView) main.findViewById(R.id.lstCameraList);
		list.getAdapter().getView(0, null, list).findViewById(R.id.btnSetting).performClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView items = menu.getListView();
		// Every item whose text equals the edit label is clicked, since the loop has no break.
		for (int i = 0; i < items.getCount(); i++)
			if (((TextView) items.getAdapter().getView(i, null, items)).getText().equals(main.getText(R.string.page17_ctxEditCamera)))
				shadowOf(menu).clickOnItem(i);
		editIntent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(EditDeviceActivity.class, editIntent).setup().get();
	}

	AdvancedSettingActivity openAdvanced() throws Exception {
		EditDeviceActivity edit = openEdit();
		edit.findViewById(R.id.btnAdvance).performClick();
		Intent intent = shadowOf(edit).getNextStartedActivity();
		AdvancedSettingActivity advanced = Robolectric.buildActivity(AdvancedSettingActivity.class, intent).setup().get();
		// Returns only once the activity's recordvalue flag is true.
		waitFor(() -> advanced.recordvalue);
		return advanced;
	}

	@Test
	public void renameShowsInTheListAlsoAfterARestart() throws Exception {
		EditDeviceActivity edit = openEdit();
		edit.edtNickName.setText("Porch");
		edit.findViewById(R.id.btnOK).performClick();
		ShadowActivity shadow = shadowOf(edit);
		assertTrue(edit.isFinishing());
		// The edit screen's result code and intent are passed to main by hand, with the same
		// intent that started it.
		shadowOf(main).receiveResult(editIntent, shadow.getResultCode(), shadow.getResultIntent());
		assertEquals("Porch", listedName(main));
		// A relaunch rebuilds the list from the database, so the new name must have been saved
		// there.
		assertEquals("Porch", listedName(launch(419426)));
	}

	/**
	 * Fills both fields, presses OK and returns the latest toast, which becomes the next call's
	 * expected message.
	 */
	String confirm(AlertDialog dialog, String pwd, String again) {
		((EditText) dialog.findViewById(R.id.edt_newpwd)).setText(pwd);
		((EditText) dialog.findViewById(R.id.edt_newpwdagain)).setText(again);
		dialog.findViewById(R.id.btn_ok).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void passwordDialogChecksAndChangesTheCameraPassword() throws Exception {
		AdvancedSettingActivity advanced = openAdvanced();
		advanced.findViewById(R.id.btnModifySecurityCode).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Each invalid pair must give its own message and leave the dialog open for the next try.
		assertEquals(advanced.getString(R.string.edit_pwd_null), confirm(dialog, "", ""));
		assertEquals(advanced.getString(R.string.new_pwd_diff), confirm(dialog, "abc123", "abc124"));
		assertEquals(advanced.getString(R.string.err_valid) + advanced.getString(R.string.err_valid1)
				+ advanced.getString(R.string.err_valid2), confirm(dialog, "abc", "abc"));
		assertEquals(advanced.getString(R.string.err_valid) + advanced.getString(R.string.err_valid3)
				+ advanced.getString(R.string.err_valid4), confirm(dialog, "1234 56", "1234 56"));
		assertTrue(dialog.isShowing());
		confirm(dialog, "secret9", "secret9");
		// The new password must reach both the listed device and the manager's camera object.
		waitFor(() -> "secret9".equals(MainCameraFragment.getexistDevice(UID).viewPassword));
		assertEquals("secret9", CameraManagerment.getInstance().getexistCamera(UID).getPassword());

		// the saved new password logs in after a restart; the old one no longer does
		launch(419426);
		// Writes admin back as the stored password for row 1, so the next launch logs in with it.
		new DatabaseManager(advanced).updateDeviceInfoByDBID(1, UID, "Front door", "admin", "admin", 3, 0, false);
		// With that password, the camera is expected to reach state 419429 instead of 419426.
		launch(419429);
	}

	@Test
	public void volumeBarsStartAtTheCameraValuesAndSetThem() throws Exception {
		SimCamera camera = SimCamera.find(UID);
		AdvancedSettingActivity advanced = openAdvanced();
		// The activity's values must first match what the simulator reports.
		waitFor(() -> advanced.spvalue == camera.getVolume() && advanced.micvalue == camera.getMic());
		advanced.pnlVolumeSetting.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		SeekBar speak = (SeekBar) dialog.findViewById(R.id.speak_volume);
		SeekBar mic = (SeekBar) dialog.findViewById(R.id.mic_volume);
		assertEquals(camera.getVolume(), speak.getProgress());
		assertEquals(camera.getMic(), mic.getProgress());
		// setProgress is followed by onStopTrackingTouch, as when a finger lifts, so each value is
		// sent to the camera.
		speak.setProgress(40);
		shadowOf(speak).getOnSeekBarChangeListener().onStopTrackingTouch(speak);
		mic.setProgress(200);
		shadowOf(mic).getOnSeekBarChangeListener().onStopTrackingTouch(mic);
		waitFor(() -> camera.getVolume() == 40 && camera.getMic() == 200);
	}

	@Test
	public void installModeIsSavedAndShownOnReopening() throws Exception {
		AdvancedSettingActivity advanced = openAdvanced();
		((Spinner) advanced.findViewById(R.id.spnInstallMode)).setSelection(0);
		// Runs the spinner's selection callback before OK saves the settings.
		shadowOf(Looper.getMainLooper()).idle();
		advanced.findViewById(R.id.btnOK).performClick();
		// The relaunch makes the reopened screen load the mode from saved data.
		launch(419426);
		assertEquals(0, ((Spinner) openAdvanced().findViewById(R.id.spnInstallMode)).getSelectedItemPosition());
	}

	@Test
	public void chosenRecordModeReachesTheCamera() throws Exception {
		AdvancedSettingActivity advanced = openAdvanced();
		((Spinner) advanced.findViewById(R.id.spnRecordMode)).setSelection(2);
		// The selection alone must make the simulated camera's record mode 2, with no OK press.
		waitFor(() -> SimCamera.find(UID).getRecordMode() == 2);
	}
}
