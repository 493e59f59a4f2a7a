/*
 * Robolectric tests of the snapshot grids and the photo viewer, driven through real JPEG files
 * written into external storage under DCIM/Camera. Each test orders its files by last-modified
 * time, and the grids list them newest first, so cell 0 holds the newest file. Touches are
 * dispatched as MotionEvents, and the main looper is idled or advanced by hand so that posted UI
 * work and gesture timeouts run before the assertions.
 */
package cn.sylato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.android.internal.view.menu.MenuBuilder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The saved snapshots in the grids and the photo viewer. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	/**
	 * Writes a blank JPEG 48 pixels high; the width is the mark a test later reads back as the
	 * drawable's intrinsic width to tell photos apart.
	 */
	private File snapshot(String name, int width) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		dir.mkdirs();
		File file = new File(dir, name);
		ImageIO.write(new BufferedImage(width, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	private static void idle() {
		// Runs every task now due on the main looper, so work the activity posted finishes before
		// the next check.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A held finger on a cell, then released. */
	private static void longPress(GridView grid, int position) {
		View cell = grid.getChildAt(position);
		// Cell bounds are relative to the grid, so the centre is in the grid's own coordinates,
		// which is where its touch events are dispatched.
		float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
		touch(grid, MotionEvent.ACTION_DOWN, x, y);
		// Holding for a second of looper time lets the long-press timeout fire before the finger
		// lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(grid, MotionEvent.ACTION_UP, x, y);
		idle();
	}

	@Test
	public void cameraGridShowsTheSavedPhotosAndVideoAndOpensThem() throws Exception {
		File older = snapshot("GuardVR_20261215_184000_20_0_1.jpg", 64);
		File newer = snapshot("GuardVR_20261215_184100_20_0_1.jpg", 64);
		File video = new File(older.getParentFile(), "GuardVR_20261215_184200_20_0_1.mp4");
		video.createNewFile();
		// Spaced modification times fix the order: the video is newest at cell 0, newer is at 1
		// and older at 2.
		newer.setLastModified(older.lastModified() + 1000);
		video.setLastModified(older.lastModified() + 2000);
		Intent open = new Intent().putExtra("dev_uid", "UID0000000000000001").putExtra("dev_nickName", "Door");
		PhotoGridActivity activity = Robolectric.buildActivity(PhotoGridActivity.class, open).setup().get();
		idle();
		GridView grid = activity.findViewById(R.id.gridview);
		assertEquals(3, grid.getChildCount());
		assertEquals("Door", activity.getTitle().toString());

		// Cell 2 is the older photo; the viewer gets only the two photos, newest first, so older
		// sits at position 1.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent photo = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoViewerActivity.class.getName(), photo.getComponent().getClassName());
		assertEquals("file://" + older.getAbsolutePath(), photo.getStringExtra("filename"));
		assertEquals(2, photo.getParcelableArrayListExtra("list").size());
		assertEquals(1, photo.getIntExtra("position", -1));

		// Cell 0 is the video, which opens the live view with the device UID and a plain file path
		// rather than a file URI.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals("cn.sylato.LiveViewGLviewActivity", play.getComponent().getClassName());
		assertEquals("UID0000000000000001", play.getStringExtra("dev_uid"));
		assertEquals(video.getAbsolutePath(), play.getStringExtra("filename"));
	}

	@Test
	public void longPressAsksAndOkDeletesTheFileAndItsCellCancelKeepsIt() throws Exception {
		File older = snapshot("GuardVR_20261215_184000_20_0_1.jpg", 64);
		File newer = snapshot("GuardVR_20261215_184100_20_0_1.jpg", 64);
		newer.setLastModified(older.lastModified() + 1000);
		GridViewGalleryActivity activity = Robolectric.buildActivity(GridViewGalleryActivity.class).setup().get();
		idle();
		GridView grid = activity.findViewById(R.id.gridview);
		assertEquals(2, grid.getChildCount());

		// Cell 0 is newer; this first press is answered with the negative button, which must leave
		// the file and both cells in place.
		longPress(grid, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(newer.exists());
		assertEquals(2, grid.getChildCount());

		longPress(grid, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.alert_delete_file), shadowOf(dialog).getMessage().toString());
		// The positive button deletes only the pressed file and its cell.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(newer.exists());
		assertTrue(older.exists());
		assertEquals(1, grid.getChildCount());
		// a long press opens no photo
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void viewerShowsSwipesSharesAndDeletesThePhoto() throws Exception {
		File first = snapshot("GuardVR_20261215_184100_20_0_1.jpg", 64);
		File second = snapshot("GuardVR_20261215_184000_20_0_1.jpg", 80);
		// first is made newer, so it opens from cell 0 and the viewer starts on the 64-pixel
		// photo.
		first.setLastModified(second.lastModified() + 1000);
		GridViewGalleryActivity gallery = Robolectric.buildActivity(GridViewGalleryActivity.class).setup().get();
		idle();
		GridView grid = gallery.findViewById(R.id.gridview);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class,
				shadowOf(gallery).getNextStartedActivity()).setup().get();
		idle();
		assertEquals(64, viewer.mPhotoView.getDrawable().getIntrinsicWidth());

		// a tap tells where on the photo it landed
		float cx = viewer.mPhotoView.getWidth() / 2f, cy = viewer.mPhotoView.getHeight() / 2f;
		touch(viewer.mPhotoView, MotionEvent.ACTION_DOWN, cx, cy);
		touch(viewer.mPhotoView, MotionEvent.ACTION_UP, cx, cy);
		// The second of looper time lets the tap be confirmed as a single tap before the toast is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Photo Tap! X: 50.00 % Y:50.00 %"));

		// a swipe to the left shows the next photo
		touch(viewer.mPhotoView, MotionEvent.ACTION_DOWN, 250, 200);
		// A 200-pixel drag to the left with 10 pixels of vertical drift must land on the older
		// 80-pixel photo.
		touch(viewer.mPhotoView, MotionEvent.ACTION_UP, 50, 210);
		idle();
		assertEquals(80, viewer.mPhotoView.getDrawable().getIntrinsicWidth());

		// share lists the apps that take an image and hands the chosen one the photo
		ResolveInfo mail = new ResolveInfo();
		mail.activityInfo = new ActivityInfo();
		mail.activityInfo.applicationInfo = new ApplicationInfo();
		mail.activityInfo.packageName = mail.activityInfo.applicationInfo.packageName = "com.example.mail";
		mail.activityInfo.name = "com.example.mail.Send";
		mail.nonLocalizedLabel = "Mail";
		// One app registered for an image ACTION_SEND gives the share submenu exactly one entry to
		// pick.
		shadowOf(viewer.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), mail);
		MenuBuilder menu = new MenuBuilder(viewer);
		viewer.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		MenuItem share = menu.getItem(0);
		menu.performItemAction(share, 0);
		assertEquals("Mail", share.getSubMenu().getItem(0).getTitle().toString());
		menu.performItemAction(share.getSubMenu().getItem(0), 0);
		Intent sent = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.example.mail", sent.getComponent().getPackageName());
		// The photo shared is the one on screen after the swipe, not the one first opened.
		assertEquals("file://" + second.getAbsolutePath(), sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());

		// Menu item 1 deletes the shown photo, leaves the other one, and closes the viewer.
		viewer.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(1));
		assertFalse(second.exists());
		assertTrue(first.exists());
		assertTrue(viewer.isFinishing());
	}
}
