/*
 * Runs three threads per search: tone playback through VoicePlayRunnable, progress ticks, and
 * NewCameraSearchThread. They share the volatile open flag, processcount and selectUidStr with the
 * activity. startSearch resets the state and the views before it starts them. Clearing open, in
 * onDestroy or when a camera is found, ends the tick and search loops. isSaved lets the search
 * skip cameras already in the database.
 */
package cn.sylato.adddevice;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sylato.base.BaseActionBarActivity;
import cn.sylato.bean.MyCamera;
import cn.sylato.db.DatabaseManager;
import cn.sylato.manager.CameraManagerment;
import cn.sylato.util.MyVoicePlayer;

/**
 * Sends the Wi-Fi name and key to a new camera as tones while the progress ticks, and watches the
 * LAN for a camera that is not saved yet. Found: SetupAddDeviceActivity takes over. Not found
 * within the progress bar's max ticks: the fail state with the reset button.
 */
public class SearchCarmeraFragmentActivity extends BaseActionBarActivity implements View.OnClickListener {
	String ssidStr, key, selectUidStr;
	MyVoicePlayer player;
	SearchHandler handler = new SearchHandler(this);
	/**
	 * Volatile because the worker threads read it while other threads set it. Setting it to false
	 * ends their loops.
	 */
	volatile boolean open;
	/**
	 * processcount is reset here and compared by NewCameraSearchThread against the bar's max.
	 * Zeroing it gives the search a full window again.
	 */
	int searchRound, processcount;
	ProgressBar roundProgressBar;
	TextView tvRotateCircleProcess, display;
	View mIvRotateCircle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.fragment_conn_camera_title1);
		setContentView(R.layout.search_camera_config_guide);
		ssidStr = getIntent().getStringExtra("ssidStr");
		key = getIntent().getStringExtra("key");
		display = (TextView) findViewById(R.id.display);
		mIvRotateCircle = findViewById(R.id.iv_rotate_circle);
		tvRotateCircleProcess = (TextView) findViewById(R.id.tv_rotate_circle_process);
		roundProgressBar = (ProgressBar) findViewById(R.id.round_progress_bar);
		// The tick count comes from the system property search.camera.ticks, or 100 if it is
		// unset. Integer.getInteger reads System properties, not app resources.
		roundProgressBar.setMax(Integer.getInteger("search.camera.ticks", 100));
		findViewById(R.id.btnBigReset).setOnClickListener(this);
		findViewById(R.id.btnSamllReset).setOnClickListener(this);
		startSearch(new ProgressTickThread(this));
	}

	/**
	 * The big reset (while searching) sends the tones again from the start; the small one (after
	 * a failed search) starts a new search.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBigReset) {
			// The tones restart from the beginning while the running tick and search threads carry
			// on.
			MyVoicePlayer.getInstance().stop();
			processcount = 0;
			new Thread(new VoicePlayRunnable(this)).start();
		} else {
			startSearch(new RetryProgressTickThread(this));
		}
	}

	private void startSearch(Thread ticks) {
		// open must be true before the threads start, because their loops test it straight away.
		open = true;
		processcount = 0;
		roundProgressBar.setProgress(0);
		display.setText(R.string.adddevice_search_tip);
		mIvRotateCircle.setVisibility(View.VISIBLE);
		tvRotateCircleProcess.setVisibility(View.VISIBLE);
		findViewById(R.id.btnBigReset).setVisibility(View.VISIBLE);
		findViewById(R.id.btnSamllReset).setVisibility(View.GONE);
		// Tone playback, ticks and the LAN search run as three parallel threads.
		new Thread(new VoicePlayRunnable(this)).start();
		ticks.start();
		new NewCameraSearchThread(this).start();
	}

	@Override
	protected void onDestroy() {
		// Clearing open ends the loops that test it. The tone player is stopped on its own.
		open = false;
		MyVoicePlayer.getInstance().stop();
		super.onDestroy();
	}

	/** The text the tones carry: the SSID, a line break, the key. */
	String getSendData(String ssid, String key) {
		// For example, ssid HomeNet and key abc123 give HomeNet, a line break, then abc123.
		return ssid + "\n" + key;
	}

	/** Drops a camera left in the list but not saved, so it can be set up afresh. */
	void deleteDeviceFromDB(String uid) {
		// Iterates over a copy from toArray, so removing from CameraList inside the loop does not
		// disturb the walk.
		for (Object camera : CameraManagerment.CameraList.toArray()) {
			// The match ignores case, in line with the NOCASE lookup in isSaved.
			if (uid.equalsIgnoreCase(((MyCamera) camera).getUID())) {
				((MyCamera) camera).disconnect();
				CameraManagerment.CameraList.remove(camera);
			}
		}
		// The database row is removed whether or not a camera in the list matched.
		new DatabaseManager(this).removeDeviceByUID(uid);
	}

	/** True when the device table holds this UID (any case). */
	boolean isSaved(String uid) {
		Cursor c = new DatabaseManager(this).getReadableDatabase().query(DatabaseManager.TABLE_DEVICE, new String[] {"_id"},
				"dev_uid = ? COLLATE NOCASE", new String[] {uid}, null, null, null);
		// Only the _id column is fetched; finding one row is enough.
		boolean saved = c.moveToFirst();
		c.close();
		return saved;
	}
}
