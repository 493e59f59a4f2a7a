/*
 * Robolectric tests drive the live-view activity against the simulated camera to check recording,
 * MP4 playback and the SD-card timeline. setUp reloads the simulator and registers one device
 * under the same UID in both the fragment's device list and the camera manager. It then connects
 * that device, marks external storage mounted and opens the live view, and tearDown frees the
 * manager and empties both static lists. Tests press the record button to write an MP4 under
 * DCIM/Camera, decode it with frames() and compare pixel hashes from pixels() with frames the view
 * received or shows. The playback tests reopen the activity on a file, and the timeline test moves
 * the scroll view with drag().
 */
package cn.sylato;

import static cn.sylato.LiveViewTest.pause;
import static cn.sylato.LiveViewTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.SeekBar;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.fragment.MainCameraFragment;
import cn.sylato.manager.CameraManagerment;

import com.my.IOTC.SimCamera;
import com.sylato.IOTC.AVIOCTRLDEFs;
import com.sylato.IOTC.Camera;
import com.sylato.IOTC.IOTCListener;
import com.sylato.vr.SurfaceDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jcodec.common.io.NIOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recording, MP4 playback and the SD-card timeline of the live view, with a simulated camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveViewTest.ScanningShadow.class)
public class RecordingPlaybackTest {
	static final String UID = LiveViewTest.UID;
	/**
	 * The manager is a process-wide singleton, so its camera list outlives a test unless tearDown
	 * frees and clears it.
	 */
	final CameraManagerment manager = CameraManagerment.getInstance();
	/**
	 * record() and the first test take listFiles()[0], so they count on the new recording being
	 * the only file here.
	 */
	final File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
	LiveViewGLviewActivity live;

	@Before
	public void setUp() {
		SimCamera.reload();
		// The device goes into the static DeviceList and the manager with the same UID; tearDown
		// clears both.
		MainCameraFragment.DeviceList.add(new DeviceInfo(1, UID, "Porch", UID, "admin", "admin", "", 0, 0, null));
		manager.AddCameraItem(new MyCamera("Porch", UID, "admin", "admin"));
		manager.StartPPPP(UID, "admin", "admin");
		// The live view is opened only after the channel reports connected, allowing up to 15 s.
		waitFor(() -> manager.userIPCisChannelConnected(UID), 15000);
		// Recordings are written to external storage, so its state is set to mounted before the
		// activity opens.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		live = open(null);
	}

	@After
	public void tearDown() {
		manager.Free();
		CameraManagerment.CameraList.clear();
		MainCameraFragment.DeviceList.clear();
	}

	/**
	 * A non-null video adds the "filename" extra, which opens the activity on that file rather
	 * than on the live stream alone.
	 */
	static LiveViewGLviewActivity open(String video) {
		Intent intent = new Intent().putExtra("dev_uid", UID).putExtra("dev_nickName", "Porch");
		if (video != null)
			intent.putExtra("filename", video);
		LiveViewGLviewActivity activity = Robolectric.buildActivity(LiveViewGLviewActivity.class, intent).setup().get();
		// The method returns only once the monitor holds a frame, so callers can hash
		// monitor.frame at once; it fails after 15 s.
		waitFor(() -> activity.monitor.frame != null, 15000);
		return activity;
	}

	/** Records the live video for about the given time. */
	File record(long ms) {
		// The same button starts recording and, clicked again, stops it, as the first test shows
		// by the dot's visibility.
		live.findViewById(R.id.right_image4).performClick();
		pause(ms);
		live.findViewById(R.id.right_image4).performClick();
		// For example, record(4200) gives a clip of about 4 s, which the playback test checks
		// against a 2800 ms lower bound.
		return dir.listFiles()[0];
	}

	@Test
	public void recordingShowsItsTimeAndKeepsTheReceivedFrames() throws Exception {
		// The listener may be called off the test thread, so the set is synchronized.
		Set<Integer> received = Collections.synchronizedSet(new HashSet<Integer>());
		live.mCamera.registerIOTCListener(new IOTCListener() {
			public void receiveFrameData(Camera camera, int avChannel, Bitmap bitmap) {
				// Frames are kept as pixel hashes so decoded MP4 frames can be matched by content,
				// not identity.
				received.add(pixels(bitmap));
			}

			public void receiveFrameInfo(Camera camera, int avChannel, int width, int height, int frameRate, int onlineNm) {
			}

			public void receiveSessionInfo(Camera camera, int resultCode) {
			}

			public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
			}

			public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
			}
		});
		live.findViewById(R.id.right_image4).performClick();
		assertEquals(View.VISIBLE, live.ImageViewRec.getVisibility());
		// the time's colour and the dot, by the parity of the second shown
		Map<Integer, String> looks = new HashMap<Integer, String>();
		// The last two characters of the mm:ss text are the seconds, so "00:03" is stored under
		// key 1 with its colour and dot drawable. The loop ends once both parities are seen and
		// the fixed-width text compares at or past "00:02".
		waitFor(() -> {
			String shown = live.recode_time_txt.getText().toString();
			// Polls where the dot has no background are skipped, so only shown looks are recorded.
			if (live.ImageViewRec.getBackground() != null)
				looks.put(Integer.parseInt(shown.substring(shown.length() - 2)) % 2, live.recode_time_txt.getCurrentTextColor()
						+ " " + shadowOf(live.ImageViewRec.getBackground()).getCreatedFromResId());
			return looks.size() == 2 && shown.compareTo("00:02") >= 0;
		}, 15000);
		// Different looks for even and odd seconds mean the time and dot alternate each second.
		assertNotEquals(looks.get(0), looks.get(1));
		live.findViewById(R.id.right_image4).performClick();
		assertEquals(View.GONE, live.ImageViewRec.getVisibility());
		File mp4 = dir.listFiles()[0];
		// The name must be a prefix, an 8-digit and a 6-digit group, a number, one hex digit and
		// three digits, with the .mp4 ending.
		assertTrue(mp4.getName(), mp4.getName().matches("GuardVR_\\d{8}_\\d{6}_\\d+_[0-9A-F]_\\d{3}\\.mp4"));
		// The save toast may come after the stop click returns, so it is polled for up to 5 s.
		waitFor(() -> live.getString(R.string.save_record).equals(ShadowToast.getTextOfLatestToast()), 5000);
		List<Integer> recorded = frames(mp4);
		// At least 8 decoded frames are required, and each must be among the received hashes. A
		// null entry from a failed decode is never in the set, so it fails the check.
		assertTrue(recorded.size() + " frames", recorded.size() >= 8);
		for (Integer frame : recorded)
			assertTrue(received.contains(frame));
	}

	/** The MP4's frames, decoded, as hashes of their pixels (null where jcodec's decoder fails). */
	static List<Integer> frames(File mp4) throws Exception {
		List<Integer> frames = new ArrayList<Integer>();
		// readSample() is called until it returns null, so every sample is read in file order.
		Mp4Read reader = new Mp4Read(mp4.getPath());
		SurfaceDecoder decoder = new SurfaceDecoder();
		// The decoder is prepared once before the loop, then fed each sample at 1920x1080 with 1
		// for key frames and 0 otherwise.
		decoder.SoftDecoderPrePare();
		for (org.jcodec.common.model.Packet sample; (sample = reader.readSample()) != null;) {
			byte[] data = NIOUtils.toArray(sample.getData());
			Bitmap frame = decoder.doExtract(data, data.length, 1920, 1080, sample.isKeyFrame() ? 1 : 0, null);
			// A failed decode adds null rather than being skipped, so list positions stay aligned
			// with samples.
			frames.add(frame == null ? null : pixels(frame));
		}
		return frames;
	}

	/**
	 * Rows are copied with stride equal to the width into one ARGB array whose Arrays.hashCode
	 * stands for the image. Equal images give equal hashes, and different ones usually differ.
	 */
	static int pixels(Bitmap bitmap) {
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return Arrays.hashCode(pixels);
	}

	@Test
	public void aSavedVideoPlaysWithTheBarAndTimesAndPausesAndSeeks() throws Exception {
		// About 4.2 s of video, decoded first so the paused frame can be looked up later.
		List<Integer> recorded = frames(record(4200));
		// the live view's album button, then the video's cell in the grid
		live.findViewById(R.id.right_image5).performClick();
		// The intent started by the album button is built as PhotoGridActivity and held as
		// GridViewGalleryActivity, so the first must extend the second.
		GridViewGalleryActivity grid = Robolectric.buildActivity(PhotoGridActivity.class,
				shadowOf(live).getNextStartedActivity()).setup().get();
		GridView cells = (GridView) grid.findViewById(R.id.gridview);
		// Position 0 is the new recording, the only file in the folder.
		cells.performItemClick(null, 0, 0);
		// The grid's started intent reopens the live view on the chosen file.
		live = Robolectric.buildActivity(LiveViewGLviewActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
		// a second into the clip: a live frame decoded as the clip took the monitor is overwritten by then
		waitFor(() -> live.isPlayMp4 && live.mp4seekbar.getProgress() >= 1000, 10000);
		// The bar's range is in milliseconds; 2800 leaves room for frames lost around the start
		// and stop clicks of a 4.2 s recording.
		assertTrue(live.mp4seekbar.getMax() >= 2800);
		// The total label shows whole seconds: a max of 4150 ms gives secToTime(4).
		assertEquals(AVIOCTRLDEFs.secToTime(live.mp4seekbar.getMax() / 1000), live.totalTime_tv.getText().toString());
		assertEquals(View.VISIBLE, live.seek_bar_rl.getVisibility());
		// Pausing turns the button into the play drawable.
		live.mp4pause.performClick();
		assertEquals(R.drawable.video_play, shadowOf(live.mp4pause.getDrawable()).getCreatedFromResId());
		pause(1000);
		// Read a second after pausing so the stop has settled; the progress must then stay put for
		// another 800 ms.
		int paused = live.mp4seekbar.getProgress();
		pause(800);
		assertEquals(paused, live.mp4seekbar.getProgress());
		// The frame shown while paused must be one of the clip's decoded frames.
		assertTrue(recorded.contains(pixels(live.monitor.frame)));
		// drag the bar near the end, then go on playing from the key frame before that point
		int target = live.mp4seekbar.getMax() - 300;
		SeekBar.OnSeekBarChangeListener bar = shadowOf(live.mp4seekbar).getOnSeekBarChangeListener();
		// Start tracking, set progress, stop tracking: the same order a finger drag produces, so
		// the listener sees a complete seek.
		bar.onStartTrackingTouch(live.mp4seekbar);
		live.mp4seekbar.setProgress(target);
		bar.onStopTrackingTouch(live.mp4seekbar);
		live.mp4pause.performClick();
		// seekMp4time leaves the target once playback resumes. Since play restarts at the key
		// frame before the target, it may fall back up to a second, e.g. no lower than 2800 for a
		// target of 3800.
		waitFor(() -> live.seekMp4time != target, 8000);
		assertTrue(live.seekMp4time + " " + target, live.seekMp4time >= target - 1000);
		// The current-time label shows whole seconds of seekMp4time.
		assertEquals(AVIOCTRLDEFs.secToTime((int) live.seekMp4time / 1000), live.nowTime_tv.getText().toString());
		// the end of the clip: the button offers to play it again
		waitFor(() -> !live.isPlayMp4 && shadowOf(live.mp4pause.getDrawable()).getCreatedFromResId() == R.drawable.video_play, 8000);
	}

	@Test
	public void aFileThatIsNoMp4IsNotPlayedAndSaysSo() throws Exception {
		// The name fits the recording pattern, but the content is 100 zero bytes.
		File broken = new File(dir, "GuardVR_20260101_000000_20_0_000.mp4");
		// Files.write does not create missing parent folders, so DCIM/Camera is made first.
		dir.mkdirs();
		java.nio.file.Files.write(broken.toPath(), new byte[100]);
		// open() still returns because live frames reach the monitor even though the file cannot
		// be played.
		live = open(broken.getPath());
		waitFor(() -> live.getString(R.string.page21_tips_play_record_failed).equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertFalse(live.isPlayMp4);
		assertEquals(View.GONE, live.seek_bar_rl.getVisibility());
	}

	@Test
	public void draggingTheTimelinePlaysTheRecordingThereUntilBackToLive() {
		// Waits up to 20 s until the timeline data has loaded and lists at least one recording.
		waitFor(() -> live.hasgetBitMapData && live.mNoteInfoData.size() > 0, 20000);
		myHorizontalScrollView timeline = live.myHorizontalScrollView;
		// the last recording that ended: drag to a few seconds before its end
		int end = 0;
		// Ends are epoch seconds; only recordings that have already ended count, and the latest of
		// them is kept.
		for (int i = 0; i < live.mNoteInfoData.size(); i++)
			if (live.mNoteInfoData.getEnd(i) < System.currentTimeMillis() / 1000)
				end = Math.max(end, live.mNoteInfoData.getEnd(i));
		// Dragging right lowers the centre time. For a centre of 1000 and an end of 900, this
		// moves back 112 s so the centre lands 12 s before the end. Integer division can land a
		// little off, hence the bounds checked below.
		int dx = (timeline.getCenterTime() - end + 12) / myHorizontalScrollView.SECONDS_PER_PIXEL;
		drag(timeline, dx);
		int target = timeline.getCenterTime();
		// The centre must land inside the recording, within 23 s of its end.
		assertTrue(target + " " + end, target < end && target > end - 23);
		LiveViewTest.idle();
		assertEquals(View.VISIBLE, live.rockbacktoLive_photo.getVisibility());
		// The formatted local times are compared as strings, so the shown time must lie within 5 s
		// after the target.
		String at = AVIOCTRLDEFs.STimeDay.getLocalTime(target * 1000L);
		waitFor(() -> live.txt_time.getText().toString().compareTo(at) >= 0
				&& live.txt_time.getText().toString().compareTo(AVIOCTRLDEFs.STimeDay.getLocalTime(target * 1000L + 5000)) <= 0, 15000);
		// the end of the recording brings the live video back
		waitFor(() -> live.getString(R.string.page8_tips_play_record_end).equals(ShadowToast.getTextOfLatestToast()), 45000);
		// Once the end toast appears, the back-to-live button is hidden again.
		assertEquals(View.GONE, live.rockbacktoLive_photo.getVisibility());
		// Live video is back when the shown time is within 5 s of now.
		waitFor(() -> live.txt_time.getText().toString().compareTo(AVIOCTRLDEFs.STimeDay.getLocalTime(System.currentTimeMillis() - 5000)) >= 0, 15000);
		// and so does the back-to-live button
		drag(timeline, dx + 30);
		assertTrue(manager.getexistCamera(UID).isPlayback);
		assertTrue(live.mIsListening);
		// Leaving playback here must clear the camera's playback flag and stop listening.
		live.rockbacktoLive_photo.performClick();
		assertFalse(manager.getexistCamera(UID).isPlayback);
		assertEquals(View.GONE, live.rockbacktoLive_photo.getVisibility());
		// the recording's sound ends with it
		assertFalse(live.mIsListening);
		// After playback, playout is muted and the voice button shows the ic_play_video_voice_on
		// drawable.
		assertTrue(manager.getexistCamera(UID).mutePlayout);
		assertEquals(R.drawable.ic_play_video_voice_on, shadowOf(live.voiceMute.getDrawable()).getCreatedFromResId());
	}

	/** A finger dragging the timeline dx pixels to the right (past the touch slop) and letting go. */
	static void drag(View view, int dx) {
		// All events share the down time t; moves follow every 50 ms and the finger lifts at 600
		// ms.
		long t = SystemClock.uptimeMillis();
		int x = 10;
		// The slop is added so the view scrolls the full dx after the first slop pixels are spent
		// starting the drag.
		dx += ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
		// Ten evenly spaced moves: with dx 100 and slop 8, x goes 20.8, 31.6, and so on up to 118.
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10f, 20, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x + dx, 20, 0));
	}
}
