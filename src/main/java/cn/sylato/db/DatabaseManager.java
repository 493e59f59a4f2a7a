/*
 * Stores the saved cameras and their snapshot files in a version-1 SQLite database: one row per
 * camera in device and one per file in snapshot, linked only by the dev_uid text. Every public
 * method opens the writable database, makes one insert, update or delete and closes it again, so
 * calls need no set-up order. Changes by UID go through updateByUID, update and delete, which
 * match dev_uid. Edits from the edit screen match the row _id instead.
 */
package cn.sylato.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database: the saved cameras (table "device") and the snapshot files taken of
 * them (table "snapshot", one row per file).
 */
public class DatabaseManager extends SQLiteOpenHelper {
	public static final String TABLE_DEVICE = "device";
	public static final String TABLE_SNAPSHOT = "snapshot";

	public DatabaseManager(Context context) {
		super(context, "guardvr.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// addDevice never sets hardware_pkg, ask_format_sdcard or is_public, so a new camera
		// starts at their defaults 0, 1 and 0. A 1 in ask_format_sdcard means the ask flag is on,
		// as updateDeviceAskFormatSDCardByUID stores it.
		db.execSQL("CREATE TABLE device (_id INTEGER PRIMARY KEY AUTOINCREMENT, dev_nickname TEXT, dev_uid TEXT,"
				+ " dev_name TEXT, dev_pwd TEXT, view_acc TEXT, view_pwd TEXT, event_notification INTEGER,"
				+ " camera_channel INTEGER, installmode INTEGER, hardware_pkg INTEGER DEFAULT 0,"
				+ " ask_format_sdcard INTEGER DEFAULT 1, is_public INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE snapshot (_id INTEGER PRIMARY KEY AUTOINCREMENT, dev_uid TEXT, file_path TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Saves a camera and returns its row id. */
	public long addDevice(String nickname, String uid, String name, String pwd, String viewAcc, String viewPwd,
			int eventNotification, int channel, int installmode) {
		ContentValues v = new ContentValues();
		v.put("dev_nickname", nickname);
		v.put("dev_uid", uid);
		v.put("dev_name", name);
		v.put("dev_pwd", pwd);
		v.put("view_acc", viewAcc);
		v.put("view_pwd", viewPwd);
		v.put("event_notification", eventNotification);
		v.put("camera_channel", channel);
		v.put("installmode", installmode);
		SQLiteDatabase db = getWritableDatabase();
		// insert returns the new _id, or -1 if the row could not be written. This is the same _id
		// that updateDeviceInfoByDBID matches.
		long id = db.insert(TABLE_DEVICE, null, v);
		db.close();
		return id;
	}

	/** Saves what the user can change of a camera, by its row id. */
	public void updateDeviceInfoByDBID(long dbid, String uid, String nickname, String viewAcc, String viewPwd,
			int eventNotification, int channel, boolean isPublic) {
		ContentValues v = new ContentValues();
		v.put("dev_uid", uid);
		v.put("dev_nickname", nickname);
		v.put("view_acc", viewAcc);
		v.put("view_pwd", viewPwd);
		v.put("event_notification", eventNotification);
		v.put("camera_channel", channel);
		v.put("is_public", isPublic ? 1 : 0);
		// The row is matched on _id rather than dev_uid, so this call can also write a new UID, as
		// after a scanned QR code.
		update("_id = ?", String.valueOf(dbid), v);
	}

	public void updateDeviceHardware_pkgByUID(String uid, int hardwarePkg) {
		updateByUID(uid, "hardware_pkg", hardwarePkg);
	}

	public void updateDeviceInstallmodeByUID(String uid, int installmode) {
		updateByUID(uid, "installmode", installmode);
	}

	public void updateDeviceAskFormatSDCardByUID(String uid, boolean ask) {
		updateByUID(uid, "ask_format_sdcard", ask ? 1 : 0);
	}

	public void removeDeviceByUID(String uid) {
		delete(TABLE_DEVICE, uid);
	}

	public void removeSnapshotByUID(String uid) {
		delete(TABLE_SNAPSHOT, uid);
	}

	/**
	 * Writes one integer column on every device row whose dev_uid equals uid; an unknown UID
	 * changes no row.
	 */
	private void updateByUID(String uid, String column, int value) {
		ContentValues v = new ContentValues();
		v.put(column, value);
		update("dev_uid = ?", uid, v);
	}

	private void update(String where, String arg, ContentValues v) {
		SQLiteDatabase db = getWritableDatabase();
		db.update(TABLE_DEVICE, v, where, new String[] { arg });
		db.close();
	}

	/**
	 * Both tables key their rows by dev_uid, and each remove method clears only its own table.
	 * Only rows are deleted here, not files.
	 */
	private void delete(String table, String uid) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(table, "dev_uid = ?", new String[] { uid });
		db.close();
	}
}
