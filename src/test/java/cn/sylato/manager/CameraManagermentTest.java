/*
 * Drives CameraManagerment directly against the simulated cameras, with no activity. A
 * device-state callback and each camera's IOTCListener feed one queue. Session states arrive as
 * they are, and channel states arrive negated, so nextState reads both in order and gives 0 after
 * a timeout. The state callback keeps only UIDs that add registered. tearDown frees the manager
 * and clears every static callback so that later tests are not called.
 */
package cn.sylato.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import cn.sylato.bean.MyCamera;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface_Manager;
import cn.sylato.interfaceManager.IOTCCMDStateCallbackInterface_Manager;
import cn.sylato.interfaceManager.IOTCResultCallBackInterface;
import cn.sylato.interfaceManager.LiveViewTimeCallBackInterface;
import cn.sylato.interfaceManager.LiveViewTimeStateCallbackInterface_Manager;

import com.my.IOTC.SimCamera;
import com.sylato.IOTC.AVIOCTRLDEFs;
import com.sylato.IOTC.Camera;
import com.sylato.IOTC.IOTCListener;
import com.sylato.IOTC.Packet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** The camera layer with the simulated cameras of stubs/sim-cameras.txt. */
@RunWith(RobolectricTestRunner.class)
public class CameraManagermentTest {
	static final String CAM1 = "SIMCAMAAAA0000000001", CAM2 = "SIMCAMBBBB0000000002";
	/**
	 * Session states as they are, channel states negated, so one sequence shows both and their
	 * order.
	 */
	final BlockingQueue<Integer> states = new LinkedBlockingQueue<Integer>();
	/**
	 * Pairs of IO-control type and the little-endian int at byte 4 of its data, or 0 when the data
	 * is shorter than 8 bytes.
	 */
	final BlockingQueue<int[]> ioctrl = new LinkedBlockingQueue<int[]>();
	final List<Bitmap> frames = new CopyOnWriteArrayList<Bitmap>();
	final List<String> uids = new CopyOnWriteArrayList<String>();
	CameraManagerment manager;

	@Before
	public void setUp() {
		// Clears a live callback an earlier test may have set.
		DeviceStateCallbackInterface_Manager.getInstance().setmLiveCallback(null);
		DeviceStateCallbackInterface_Manager.getInstance().setmCallback(new DeviceStateCallbackInterface() {
			public void DeviceStateCallbackInterface(String did, int msgType, int msgParam) {
				// cameras other tests left behind may still report
				if (uids.contains(did))
					states.add(msgParam);
			}

			public void DeviceStateCallbackLiveInterface(String did, int msgType, int msgParam) {
			}
		});
		// fresh cameras; sessions other tests left are dropped
		SimCamera.reload();
		// Cleared after the reload so no state queued before it is read.
		states.clear();
		manager = CameraManagerment.getInstance();
	}

	@After
	public void tearDown() {
		manager.Free();
		CameraManagerment.CameraList.clear();
		DeviceStateCallbackInterface_Manager.getInstance().setmCallback(null);
		LiveViewTimeStateCallbackInterface_Manager.getInstance().setmCallback(null);
		IOTCCMDStateCallbackInterface_Manager.getInstance().setmCallback(null);
	}

	/**
	 * Creates a camera with account admin and adds it to the manager without connecting; its UID
	 * is listed so its states are kept.
	 */
	MyCamera add(String uid, String pwd) {
		MyCamera camera = new MyCamera("cam", uid, "admin", pwd);
		uids.add(uid);
		camera.registerIOTCListener(new IOTCListener() {
			public void receiveFrameData(Camera c, int ch, Bitmap bitmap) {
				frames.add(bitmap);
			}

			public void receiveFrameInfo(Camera c, int ch, int w, int h, int fps, int online) {
			}

			public void receiveSessionInfo(Camera c, int state) {
			}

			public void receiveChannelInfo(Camera c, int ch, int state) {
				states.add(-state);
			}

			public void receiveIOCtrlData(Camera c, int ch, int type, byte[] data) {
				// The int at byte 4 is read only when at least 8 bytes came, so short replies give
				// 0 instead of failing.
				ioctrl.add(new int[] { type, data.length >= 8 ? Packet.byteArrayToInt_Little(data, 4) : 0 });
			}
		});
		manager.AddCameraItem(camera);
		return camera;
	}

	/**
	 * Waits up to the given seconds; 0 means the wait timed out.
	 */
	int nextState(int seconds) throws InterruptedException {
		Integer s = states.poll(seconds, TimeUnit.SECONDS);
		return s == null ? 0 : s;
	}

	/**
	 * A good login gives 419425, then 419426, then the channel's 419426 (negated); any other order
	 * fails.
	 */
	void login(String uid, String pwd) throws InterruptedException {
		add(uid, pwd);
		manager.StartPPPP(uid, "admin", pwd);
		assertEquals(419425, nextState(5));
		assertEquals(419426, nextState(5));
		assertEquals(-419426, nextState(5));
	}

	@Test
	public void connectReportsConnectingThenConnected() throws Exception {
		login(CAM1, "admin");
		assertTrue(manager.userIPCisChannelConnected(CAM1));
	}

	@Test
	public void droppedSessionReports419427AndLogsInAgain() throws Exception {
		login(CAM1, "admin");
		// Dropping the connection must give 419427; after StartPPPP, states are skipped until the
		// channel reports connected or the wait times out.
		SimCamera.find(CAM1).dropConnection();
		assertEquals(419427, nextState(5));
		assertFalse(manager.userIPCisChannelConnected(CAM1));
		manager.StartPPPP(CAM1, "admin", "admin");
		int s;
		while ((s = nextState(5)) != 0 && s != -419426)
			;
		assertEquals(-419426, s);
	}

	@Test
	public void wrongPasswordReports419429() throws Exception {
		// CAM2 refuses admin: 419429 follows 419425 and 419426.
		add(CAM2, "admin");
		manager.StartPPPP(CAM2, "admin", "admin");
		assertEquals(419425, nextState(5));
		assertEquals(419426, nextState(5));
		assertEquals(419429, nextState(5));
	}

	@Test
	public void unknownUidFailsAfterRetries() throws Exception {
		add("SIMCAMZZZZ0000000009", "admin");
		manager.StartPPPP("SIMCAMZZZZ0000000009", "admin", "admin");
		int s;
		// An unknown UID repeats 419425 while it retries, then ends with 419432; the longer 10 s
		// wait allows for the retries.
		while ((s = nextState(10)) == 419425)
			;
		assertEquals(419432, s);
	}

	@Test
	public void startShowDeliversBitmapsAndTime() throws Exception {
		final AtomicLong time = new AtomicLong();
		LiveViewTimeStateCallbackInterface_Manager.getInstance().setmCallback(new LiveViewTimeCallBackInterface() {
			public void TimeUTCStatecallback(long t) {
				time.set(t);
			}

			public void saveTimeMsSeccallback(long ms) {
			}
		});
		add(CAM1, "admin");
		manager.StartPPPP(CAM1, "admin", "admin");
		// asked for at once, as a live view opened while connecting does
		manager.userIPCstartShow(CAM1);
		// Polls about 20 s for a frame; the first must be 320 wide, and a snapshot must then
		// exist.
		for (int i = 0; i < 200 && frames.isEmpty(); i++)
			Thread.sleep(100);
		assertTrue(frames.size() > 0);
		assertEquals(320, frames.get(0).getWidth());
		// The callback's time is compared in seconds with the clock and must be within 5.
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - time.get()) < 5);
		assertNotNull(manager.userIPCSnapshot(CAM1));
	}

	@Test
	public void startListenWritesPcm() throws Exception {
		final AtomicInteger bytes = new AtomicInteger();
		ShadowAudioTrack.OnAudioDataWrittenListener l = new ShadowAudioTrack.OnAudioDataWrittenListener() {
			public void onAudioDataWritten(android.media.AudioTrack track, byte[] data, android.media.AudioFormat f) {
				bytes.addAndGet(data.length);
			}
		};
		ShadowAudioTrack.addAudioDataListener(l);
		login(CAM1, "admin");
		manager.userIPCstartListen(CAM1);
		for (int i = 0; i < 200 && bytes.get() == 0; i++)
			Thread.sleep(100);
		// Removed before the assertion so a failure does not leave the listener behind.
		ShadowAudioTrack.removeAudioDataListener(l);
		assertTrue(bytes.get() > 0);
	}

	@Test
	public void volumeGetAnswersLastSet() throws Exception {
		login(CAM1, "admin");
		// Sets 77 on channel 0 and asks for it back; other replies are skipped until
		// GETVOLUME_RESP, whose int at byte 4 must be 77.
		manager.userIPCSetVolu(CAM1, 0, 77);
		manager.userGetIPCVolu(CAM1, 0);
		int[] m;
		while ((m = ioctrl.poll(5, TimeUnit.SECONDS)) != null && m[0] != AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETVOLUME_RESP)
			;
		assertNotNull(m);
		assertEquals(77, m[1]);
	}

	@Test
	public void passwordChangeReported819() throws Exception {
		final BlockingQueue<int[]> results = new LinkedBlockingQueue<int[]>();
		IOTCCMDStateCallbackInterface_Manager.getInstance().setmCallback(new IOTCResultCallBackInterface() {
			public void IOTCCMDStatecallback(int cmd, int result) {
				results.add(new int[] { cmd, result });
			}
		});
		login(CAM1, "admin");
		manager.userIPCSetPassWord(CAM1, "admin", "secret1", "cam");
		// The password change must report command 819 with result 0.
		int[] r = results.poll(5, TimeUnit.SECONDS);
		assertEquals(819, r[0]);
		assertEquals(0, r[1]);
		manager.StopPPPP(CAM1);
		// Cleared after StopPPPP so states from the first session are not read; the old password
		// admin must then be refused with 419429.
		states.clear();
		manager.StartPPPP(CAM1, "admin", "admin");
		int s;
		while ((s = nextState(5)) != 0 && s != 419429)
			;
		assertEquals(419429, s);
	}
}
