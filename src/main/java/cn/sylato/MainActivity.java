/*
 * The two fragments are built only on a fresh start, and their transaction is run at once so
 * MainCameraFragment.getInstance() exists for loadDevices. Saved cameras are read only while the
 * static DeviceList is empty, so recreating the activity neither loads nor connects them twice.
 * Each database row becomes a MyCamera and a DeviceInfo that share its UID.
 */
package cn.sylato;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.db.DatabaseManager;
import cn.sylato.fragment.MainCameraFragment;
import cn.sylato.fragment.MenuFragment;
import cn.sylato.manager.CameraManagerment;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher: starts the camera library, loads the saved cameras into the list and the camera
 * manager (same order) and connects them, shows the camera list with the menu that slides in from
 * the action bar's home button.
 */
public class MainActivity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingmenumain);
		// the first call starts the camera library
		CameraManagerment.getInstance();
		// On a recreate the fragment manager restores both fragments itself, so replacing them
		// again is skipped.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new MainCameraFragment())
					.replace(R.id.menu_frame, new MenuFragment()).commit();
		// the list's state callback is registered before the cameras connect
		getSupportFragmentManager().executePendingTransactions();
		if (MainCameraFragment.DeviceList.isEmpty())
			loadDevices(MainCameraFragment.getInstance());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	private void loadDevices(MainCameraFragment list) {
		SQLiteDatabase db = new DatabaseManager(this).getReadableDatabase();
		// Rows come in _id order, and the getters below use the projection's positions: 0 is _id,
		// 1 to 4 are nickname, uid, account and password.
		Cursor c = db.query(DatabaseManager.TABLE_DEVICE, new String[] { "_id", "dev_nickname", "dev_uid", "view_acc",
				"view_pwd", "event_notification", "camera_channel", "installmode", "ask_format_sdcard", "is_public" },
				null, null, null, null, "_id");
		while (c.moveToNext()) {
			MyCamera camera = new MyCamera(c.getString(1), c.getString(2), c.getString(3), c.getString(4));
			DeviceInfo info = new DeviceInfo(c.getLong(0), camera.getUUID(), c.getString(1), c.getString(2),
					c.getString(3), c.getString(4), "", c.getInt(5), c.getInt(6), null);
			info.installmode = c.getInt(7);
			// Only a stored 1 counts as true; any other value is false.
			info.ShowTipsForFormatSDCard = c.getInt(8) == 1;
			info.isPublic = c.getInt(9) == 1;
			MainCameraFragment.DeviceList.add(info);
			// The list listens before connect is called, so it receives the first callbacks.
			camera.registerIOTCListener(list);
			// in the manager before it connects, so the connected state finds it there
			CameraManagerment.getInstance().AddCameraItem(camera);
			camera.connect(info.UID);
		}
		// Cursor and database are closed once every row is read.
		c.close();
		db.close();
	}

	/** The home button slides the menu in or out. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != android.R.id.home)
			return super.onOptionsItemSelected(item);
		View menu = findViewById(R.id.menu_frame);
		// Any state other than VISIBLE, GONE or INVISIBLE, counts as hidden, so a tap shows the
		// menu.
		boolean show = menu.getVisibility() != View.VISIBLE;
		menu.setVisibility(show ? View.VISIBLE : View.GONE);
		// Only showing slides in; hiding takes effect at once.
		if (show)
			menu.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
		return true;
	}
}
