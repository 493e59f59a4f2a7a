/*
 * Manages one camera session through the P2P library. connect starts Camera$ThreadConnectDev.
 * start adds a Camera$AVChannel whose ThreadStartDev waits for that thread to end, logs in with
 * avClientStart and starts the IO-control send and receive threads. startShow and startListening
 * start a ThreadRecvFrames to fill the channel's queue plus the matching decode thread, and
 * startSpeaking streams the microphone. Every stop method detaches thread references under the
 * channel's monitor, then interrupts them and joins each for at most 3 s outside it. Listeners get
 * IO-control answers, frames, frame info and session or channel states on these worker threads.
 */
package com.sylato.IOTC;

import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import cn.sylato.bean.ZigbeeInfo;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface_Manager;
import cn.sylato.interfaceManager.IOTCCMDStateCallbackInterface_Manager;

import com.my.IOTC.UBICAPIs;
import com.my.IOTC.UBICAVAPIs;
import com.my.IOTC.UBICSessionCallback;
import com.sylato.vr.SurfaceDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A session with one camera through the P2P library: connect by UID (Camera$ThreadConnectDev),
 * AV login per channel, IO-control send and receive, video and audio receive into the frame
 * queues that Camera$ThreadDecodeVideo and Camera$ThreadDecodeAudio read, talk, recording.
 */
public class Camera {
	private static final String TAG = "IOTCamera";
	public static boolean ADDACCTRACK = false;
	/**
	 * Process-wide counts of displayed frames, raised by the video decode threads of all cameras.
	 */
	public static int nFlow_total_FPS_count;
	public static int nFlow_total_FPS_count_noClear;
	/**
	 * Number of init calls not yet matched by uninit. The libraries start at the first call and
	 * stop when the count drops back to 0.
	 */
	private static int mCameraCount;

	public final int RECONNECT_COUNT = 2;
	public volatile String mDevUID;
	/**
	 * Keeps the lost session's id after SessionLostCallback, with isConected false, so connect and
	 * start can tell a lost session from none.
	 */
	public volatile int mSID = -1;
	volatile int nGet_SID = -1;
	public volatile boolean isConected;
	/**
	 * ThreadStartDev waits on this in 100 ms slices while the connect thread runs.
	 */
	final Object mWaitObjectForConnected = new Object();
	final UBICAPIs ubia_UBICAPIs = new UBICAPIs();
	final UBICAVAPIs ubia_UBICAVAPIs = new UBICAVAPIs();
	final UBICSessionCallback iotcubia = new SessionLostCallback();
	/**
	 * Code here iterates a snapshot from listeners(), so callbacks may register or unregister
	 * during delivery.
	 */
	public final List<IOTCListener> mIOTCListeners = Collections.synchronizedList(new ArrayList<IOTCListener>());
	private final List<Camera$AVChannel> mAVChannels = Collections.synchronizedList(new ArrayList<Camera$AVChannel>());
	private Camera$ThreadConnectDev mThreadConnectDev;

	public volatile boolean StartTalk;
	public volatile boolean StartisIFrame;
	volatile boolean controlCountReady;
	public volatile boolean isPlayback;
	public volatile boolean mutePlayout;
	volatile boolean mInitAudio;
	volatile boolean returnAudio;
	SurfaceDecoder SDecoder;
	public volatile IMonitor attachedMonitor;
	/**
	 * Playback clock in the decode thread's frameTime unit (seconds times 1000 plus milliseconds);
	 * video frames wait for it to catch up.
	 */
	public volatile long currentDisplayTimeStamp;
	/**
	 * Only its low byte reaches the camera in IOTYPE_USER_IPCAM_START, and ThreadRecvFrames keeps
	 * only frames whose play sequence matches that byte.
	 */
	public volatile int currentplaySeq;
	AudioTrack mAudioTrack;
	int audioSampleRate;
	volatile int nDispFrmPreSec;
	public volatile RecodeHelper recodeHelper;
	private volatile boolean mSDCardFormatSupported;
	private volatile boolean bIsIOAlarm;
	public volatile int hardware_pkg;

	/** Starts the P2P and AV libraries once for all cameras. */
	public static synchronized void init() {
		if (mCameraCount++ == 0) {
			UBICAPIs.IOTC_Initialize();
			UBICAVAPIs.avInitialize(32);
		}
	}

	public static synchronized void uninit() {
		// An uninit without a matching init changes nothing.
		if (mCameraCount > 0 && --mCameraCount == 0) {
			UBICAVAPIs.avDeInitialize();
			UBICAPIs.IOTC_DeInitialize();
		}
	}

	public String getmDevUID() {
		return mDevUID;
	}

	public void registerIOTCListener(IOTCListener listener) {
		if (!mIOTCListeners.contains(listener))
			mIOTCListeners.add(listener);
	}

	public void unregisterIOTCListener(IOTCListener listener) {
		mIOTCListeners.remove(listener);
	}

	private IOTCListener[] listeners() {
		return mIOTCListeners.toArray(new IOTCListener[0]);
	}

	public boolean isSessionConnected() {
		// Both checks are needed: after a loss mSID keeps its value and only isConected turns
		// false.
		return mSID >= 0 && isConected;
	}

	public boolean isChannelConnected(int channel) {
		Camera$AVChannel ch = getChannel(channel);
		return isSessionConnected() && ch != null && ch.mAvIndex >= 0;
	}

	/** The session's connection mode (St_SInfo.Mode), -1 without a session. */
	public int getSessionMode() {
		St_SInfo info = new St_SInfo();
		if (mSID < 0 || UBICAPIs.IOTC_Session_Check(mSID, info) < 0)
			return -1;
		return info.Mode;
	}

	/** Known once the camera has reported its device info with a storage card slot. */
	public boolean getSDCardFormatSupported(int channel) {
		return mSDCardFormatSupported;
	}

	/** Set while the camera reports an IO alarm. */
	public boolean isbIsIOAlarm() {
		return bIsIOAlarm;
	}

	/** Connects by UID unless connecting or connected; a lost session is closed first. */
	public void connect(String uid) {
		mDevUID = uid;
		synchronized (this) {
			// Returns while a connect thread runs with no session yet, or while the session is up.
			// A lost session, or a finished thread that left no session, goes on to reconnect.
			if ((mSID < 0 && alive(mThreadConnectDev)) || (mSID >= 0 && isConected))
				return;
			// a connect thread still finishing must not go round again
			if (mThreadConnectDev != null)
				mThreadConnectDev.stopThread();
			if (mSID >= 0)
				ubia_UBICAPIs.IOTC_Session_Close(mSID);
			mSID = -1;
			mThreadConnectDev = new Camera$ThreadConnectDev(this, 0);
			begin(mThreadConnectDev);
		}
	}

	public void disconnect() {
		// Iterates a copy because stop removes each channel from mAVChannels.
		Camera$AVChannel[] channels = mAVChannels.toArray(new Camera$AVChannel[0]);
		for (Camera$AVChannel ch : channels)
			stop(ch.getChannel());
		Camera$ThreadConnectDev t;
		// The thread is taken and cleared under the lock but joined outside it, so connect callers
		// are not held up by the join.
		synchronized (this) {
			t = mThreadConnectDev;
			mThreadConnectDev = null;
		}
		if (t != null) {
			t.stopThread();
			t.interrupt();
			join(t);
		}
		if (mSID >= 0)
			ubia_UBICAPIs.IOTC_Session_Close(mSID);
		mSID = -1;
		isConected = false;
	}

	/** Logs in to an AV channel with the view account and password, once connected. */
	public void start(int channel, String viewAccount, String viewPassword) {
		// Only the password is compared below, and String.valueOf lets a null password be compared
		// without throwing.
		Camera$AVChannel ch = getChannel(channel);
		// logging in, or logged in on the present session, with these credentials
		if (ch != null && String.valueOf(ch.mViewPwd).equals(String.valueOf(viewPassword))
				&& ((ch.mAvIndex < 0 && alive(ch.threadStartDev)) || (ch.mAvIndex >= 0 && ch.mSessionId == mSID && isConected)))
			return;
		// a channel of an ended session or of other credentials
		stop(channel);
		ch = new Camera$AVChannel(channel, viewAccount, viewPassword);
		mAVChannels.add(ch);
		// The channel is listed before its login thread starts, so sendIOCtrl already queues
		// commands for it.
		ch.threadStartDev = begin(new ThreadStartDev(ch));
	}

	private static boolean alive(Thread t) {
		return t != null && t.isAlive();
	}

	/** Starts a thread of this camera; none of them keeps the process alive. */
	private static <T extends Thread> T begin(T t) {
		t.setDaemon(true);
		t.start();
		return t;
	}

	public void stop(int channel) {
		Camera$AVChannel ch = getChannel(channel);
		if (ch == null)
			return;
		// stopSpeaking looks the channel up, so it must run before the channel leaves the list.
		// The private stopListening and stopShow take the channel itself and send no stop
		// commands.
		stopSpeaking(channel);
		mAVChannels.remove(ch);
		stopListening(ch);
		stopShow(ch);
		Thread[] threads = { ch.threadStartDev, ch.threadRecvIOCtrl, ch.threadSendIOCtrl };
		// All three are interrupted before any join, so they wind down together rather than one
		// after another.
		for (Thread t : threads)
			if (t != null)
				t.interrupt();
		for (Thread t : threads)
			join(t);
		// The AV index is stopped only after the IO-control threads are joined, as they pass it to
		// the library.
		if (ch.mAvIndex >= 0)
			ubia_UBICAVAPIs.avClientStop(ch.mAvIndex);
		ch.mAvIndex = -1;
	}

	Camera$AVChannel getChannel(int channel) {
		// Iterating a synchronized list needs its lock held by hand.
		synchronized (mAVChannels) {
			for (Camera$AVChannel ch : mAVChannels)
				if (ch.getChannel() == channel)
					return ch;
		}
		return null;
	}

	/** Queues an IO-control command; it is sent once the channel is logged in. */
	public void sendIOCtrl(int avChannel, int type, byte[] data) {
		Camera$AVChannel ch = getChannel(avChannel);
		if (ch == null)
			return;
		synchronized (ch.IOCtrlQueue) {
			// From 64 queued commands on, new ones are dropped silently; notifyAll wakes
			// ThreadSendIOCtrl from its 1 s wait.
			if (ch.IOCtrlQueue.size() < 64)
				ch.IOCtrlQueue.addLast(new Object[] { type, data });
			ch.IOCtrlQueue.notifyAll();
		}
	}

	/** Starts the video stream and its receive and decode threads. */
	public void startShow(int channel) {
		Camera$AVChannel ch = getChannel(channel);
		if (ch == null)
			return;
		// Clearing isPlayback makes the decode thread pace by frame rate and not by the playback
		// clock.
		isPlayback = false;
		sendIOCtrl(channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_START,
				AVIOCTRLDEFs$UBIA_IO_AVStream.playbackparseContent(AVIOCTRLDEFs$UBIA_IO_AVStream.AVSTREAM_LIVE, 0, (byte) currentplaySeq));
		synchronized (ch) {
			// A null receive thread means video is not running. Checking and starting under the
			// channel's monitor keeps two calls from starting two pairs.
			if (ch.threadRecvVideo == null) {
				// Decoding of the new stream waits for its first I-frame.
				StartisIFrame = false;
				ch.threadRecvVideo = begin(new ThreadRecvFrames(ch, true));
				ch.threadDecVideo = begin(new Camera$ThreadDecodeVideo(this, ch));
			}
		}
	}

	public void stopShow(int channel) {
		Camera$AVChannel ch = getChannel(channel);
		if (ch != null) {
			sendIOCtrl(channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_STOP, new byte[8]);
			stopShow(ch);
		}
	}

	private void stopShow(Camera$AVChannel ch) {
		Thread recv, dec;
		synchronized (ch) {
			recv = ch.threadRecvVideo;
			dec = ch.threadDecVideo;
			ch.threadRecvVideo = null;
			ch.threadDecVideo = null;
		}
		// The decode thread ends by flag and the receive thread by interrupt. Both are joined
		// before the queue is cleared, so no stale frame is left for the next start.
		if (dec != null)
			((Camera$ThreadDecodeVideo) dec).stopThread();
		if (recv != null)
			recv.interrupt();
		join(recv);
		join(dec);
		ch.VideoFrameQueue.removeAll();
	}

	/** Starts the camera's audio and its receive and playout threads. */
	public void startListening(int channel) {
		Camera$AVChannel ch = getChannel(channel);
		if (ch == null)
			return;
		sendIOCtrl(channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_AUDIOSTART, Packet.intToByteArray_Little(channel));
		synchronized (ch) {
			if (ch.threadRecvAudio == null) {
				ch.threadRecvAudio = begin(new ThreadRecvFrames(ch, false));
				ch.threadDecAudio = begin(new Camera$ThreadDecodeAudio(this, ch));
			}
		}
	}

	public void stopListening(int channel) {
		Camera$AVChannel ch = getChannel(channel);
		if (ch != null) {
			sendIOCtrl(channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_AUDIOSTOP, Packet.intToByteArray_Little(channel));
			stopListening(ch);
		}
	}

	private void stopListening(Camera$AVChannel ch) {
		Thread recv, dec;
		synchronized (ch) {
			recv = ch.threadRecvAudio;
			dec = ch.threadDecAudio;
			ch.threadRecvAudio = null;
			ch.threadDecAudio = null;
		}
		if (dec != null)
			((Camera$ThreadDecodeAudio) dec).stopThread();
		if (recv != null)
			recv.interrupt();
		join(recv);
		join(dec);
		ch.AudioFrameQueue.removeAll();
	}

	/** Talk: sends the microphone to the camera. */
	public void startSpeaking(int channel) {
		Camera$AVChannel ch = getChannel(channel);
		if (ch == null)
			return;
		sendIOCtrl(channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SPEAKERSTART, Packet.intToByteArray_Little(channel));
		synchronized (ch) {
			if (ch.threadSendAudio == null) {
				StartTalk = true;
				ch.threadSendAudio = begin(new ThreadSendAudio(ch));
			}
		}
	}

	public void stopSpeaking(int channel) {
		Camera$AVChannel ch = getChannel(channel);
		if (ch == null)
			return;
		Thread t;
		synchronized (ch) {
			t = ch.threadSendAudio;
			ch.threadSendAudio = null;
		}
		if (t != null) {
			sendIOCtrl(channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SPEAKERSTOP, Packet.intToByteArray_Little(channel));
			t.interrupt();
			join(t);
		}
		StartTalk = false;
	}

	/** The last decoded frame of the channel. */
	public Bitmap Snapshot(int channel) {
		Camera$AVChannel ch = getChannel(channel);
		return ch == null ? null : ch.LastFrame;
	}

	/** Starts recording the received video into an MP4 file. */
	public boolean startRecording(String path) {
		RecodeHelper helper = new RecodeHelper();
		// When helper.a(path) returns false, the previous recodeHelper stays in place.
		if (!helper.a(path))
			return false;
		recodeHelper = helper;
		return true;
	}

	/** Finishes the file; the helper stays, no longer recording, as the decode threads read it twice. */
	public void stopRecording() {
		RecodeHelper helper = recodeHelper;
		if (helper != null)
			helper.a();
	}

	public boolean audioDev_init(int sampleRate, int channel, int bit, short codecId) {
		// A second init without audioDev_stop returns false and keeps the current track.
		if (mInitAudio)
			return false;
		// channel 1 and bit 1 follow the frame flags' stereo and 16-bit bits; any other value
		// means mono or 8-bit.
		int channelConfig = channel == 1 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
		int format = bit == 1 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
		int size = AudioTrack.getMinBufferSize(sampleRate, channelConfig, format);
		try {
			// The buffer is twice the larger of the minimum and 2048 bytes, which also covers
			// getMinBufferSize returning a negative error code.
			mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, format, Math.max(size, 2048) * 2, AudioTrack.MODE_STREAM);
			mAudioTrack.play();
		} catch (Exception e) {
			Log.e(TAG, "audioDev_init failed", e);
			return false;
		}
		// Set only after play() succeeds, so a failed init can be tried again.
		mInitAudio = true;
		return true;
	}

	public void audioDev_stop(short codecId) {
		if (mInitAudio && mAudioTrack != null) {
			mAudioTrack.stop();
			mAudioTrack.release();
			mAudioTrack = null;
		}
		mInitAudio = false;
	}

	private static void join(Thread t) {
		// Joining the current thread would only wait out the timeout, so it is skipped; the 3 s
		// limit bounds each stop call per thread.
		if (t != null && t != Thread.currentThread()) {
			try {
				t.join(3000L);
			} catch (InterruptedException e) {
				// Keeps the caller's interrupt status after giving up the wait.
				Thread.currentThread().interrupt();
			}
		}
	}

	private void reportChannelState(Camera$AVChannel ch, int state) {
		// Only listeners get state 419426; every other state also goes to the device state manager
		// with the UID.
		if (state != 419426)
			DeviceStateCallbackInterface_Manager.getInstance().DeviceStateCallbackInterface(mDevUID, (byte) 0, state);
		for (IOTCListener l : listeners())
			l.receiveChannelInfo(this, ch.getChannel(), state);
	}

	/** What the camera layer itself takes from an IO-control answer before the listeners get it. */
	private void handleIOCtrl(int type, byte[] data) {
		switch (type) {
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_RESP:
			// Offset 40 is the total MB field of the device info layout. Any nonzero value counts
			// as support, including -1 for an unformatted card.
			mSDCardFormatSupported = Packet.byteArrayToInt_Little(data, 40) != 0;
			hardware_pkg = Packet.byteArrayToInt_Little(data, 48);
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETPASSWORD_RESP:
			IOTCCMDStateCallbackInterface_Manager.getInstance().IOTCCMDStatecallback(type, Packet.byteArrayToInt_Little(data, 0));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SET_DOOR_RESP:
			// The door state follows the channel int, at offset 4.
			IOTCCMDStateCallbackInterface_Manager.getInstance().DoorStatecallback(Packet.byteArrayToInt_Little(data, 4));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GET_ZIGBEE_RESP:
			IOTCCMDStateCallbackInterface_Manager.getInstance().ZigbeeInfocallback(new ZigbeeInfo(data));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_EVENT_REPORT:
			// Offset 16 skips the 8-byte STimeDay, the time int and the channel int to reach the
			// event type.
			int event = Packet.byteArrayToInt_Little(data, 16);
			if (event == AVIOCTRLDEFs.AVIOCTRL_EVENT_IOALARM)
				bIsIOAlarm = true;
			else if (event == 6)
				bIsIOAlarm = false;
			break;
		default:
			break;
		}
	}

	/** Told by the library when the session is lost. */
	private class SessionLostCallback implements UBICSessionCallback {
		@Override
		public void sessionStatus(int sid, int errorCode) {
			// Only a negative code for the current session counts. mSID is left as it is, so
			// connect sees a lost session and reconnects.
			if (sid != mSID || errorCode >= 0)
				return;
			isConected = false;
			Log.i(TAG, mDevUID + " session lost: " + errorCode);
			DeviceStateCallbackInterface_Manager.getInstance().DeviceStateCallbackInterface(mDevUID, (byte) 0, 419427);
			for (IOTCListener l : listeners())
				l.receiveSessionInfo(Camera.this, 419427);
		}
	}

	/** Waits for the session, then logs in to the AV channel and starts its IO-control threads. */
	private class ThreadStartDev extends Thread {
		private final Camera$AVChannel ch;

		ThreadStartDev(Camera$AVChannel ch) {
			super("ThreadStartDev");
			this.ch = ch;
		}

		@Override
		public void run() {
			// the login follows the connect thread's end, so its 419426 is told before the login's state
			while (!isInterrupted()) {
				Thread connect = mThreadConnectDev;
				boolean connecting = connect != null && connect.isAlive();
				if (!connecting) {
					// The connect thread has ended: go on if it left a session, or give up without
					// reporting a state if it did not.
					if (mSID >= 0)
						break;
					return;
				}
				synchronized (mWaitObjectForConnected) {
					try {
						mWaitObjectForConnected.wait(100L);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
			if (isInterrupted())
				return;
			int[] servType = new int[1];
			// Recorded before login so start() can tell a channel of a later session from this
			// one.
			ch.mSessionId = mSID;
			int avIndex = ubia_UBICAVAPIs.avClientStart(mSID, ch.mViewAcc, ch.mViewPwd, 30, servType, ch.getChannel());
			Log.i(TAG, mDevUID + " avClientStart: " + avIndex);
			// Success starts the IO-control threads before its state is reported. Each known error
			// code maps to its own state, and any other code to one shared state.
			if (avIndex >= 0) {
				// Set before the IO-control threads start, as both read it.
				ch.mAvIndex = avIndex;
				ch.threadRecvIOCtrl = begin(new ThreadRecvIOCtrl(ch));
				ch.threadSendIOCtrl = begin(new ThreadSendIOCtrl(ch));
				reportChannelState(ch, 419426);
			} else if (avIndex == UBICAVAPIs.AV_ER_WRONG_VIEWACCorPWD) {
				reportChannelState(ch, 419429);
			} else if (avIndex == UBICAVAPIs.AV_ER_INVALID_SID) {
				reportChannelState(ch, 419428);
			} else {
				reportChannelState(ch, 419432);
			}
		}
	}

	private class ThreadSendIOCtrl extends Thread {
		private final Camera$AVChannel ch;

		ThreadSendIOCtrl(Camera$AVChannel ch) {
			super("ThreadSendIOCtrl");
			this.ch = ch;
		}

		@Override
		public void run() {
			while (!isInterrupted()) {
				Object[] cmd;
				synchronized (ch.IOCtrlQueue) {
					// Polling and waiting happen under the queue lock, but the send below runs
					// outside it, so sendIOCtrl callers never wait on the network.
					cmd = ch.IOCtrlQueue.pollFirst();
					if (cmd == null) {
						try {
							ch.IOCtrlQueue.wait(1000L);
						} catch (InterruptedException e) {
							return;
						}
						// A 1 s wait with nothing queued just loops; an interrupt ends the thread.
						continue;
					}
				}
				byte[] data = (byte[]) cmd[1];
				int ret = ubia_UBICAVAPIs.avSendIOCtrl(ch.mAvIndex, (Integer) cmd[0], data, data.length);
				// A failed send is logged and not retried.
				if (ret < 0)
					Log.i(TAG, "avSendIOCtrl " + cmd[0] + " failed: " + ret);
			}
		}
	}

	private class ThreadRecvIOCtrl extends Thread {
		private final Camera$AVChannel ch;

		ThreadRecvIOCtrl(Camera$AVChannel ch) {
			super("ThreadRecvIOCtrl");
			this.ch = ch;
		}

		@Override
		public void run() {
			byte[] buf = new byte[1024];
			int[] type = new int[1];
			while (!isInterrupted()) {
				// Negative results other than a closed or invalid session just loop.
				int len = ubia_UBICAVAPIs.avRecvIOCtrl(ch.mAvIndex, type, buf, buf.length, 200);
				if (len == UBICAVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE || len == UBICAVAPIs.AV_ER_INVALID_SID)
					return;
				if (len < 0)
					continue;
				// The answer is copied to its exact length because buf is reused on the next call.
				byte[] data = new byte[len];
				System.arraycopy(buf, 0, data, 0, len);
				// handleIOCtrl runs first, so the camera's flags are already current when
				// listeners react.
				handleIOCtrl(type[0], data);
				for (IOTCListener l : listeners())
					l.receiveIOCtrlData(Camera.this, ch.getChannel(), type[0], data);
			}
		}
	}

	/** Fills the video or the audio frame queue; frames of an older play sequence are dropped. */
	private class ThreadRecvFrames extends Thread {
		private final Camera$AVChannel ch;
		private final boolean video;

		ThreadRecvFrames(Camera$AVChannel ch, boolean video) {
			super(video ? "ThreadRecvVideo" : "ThreadRecvAudio");
			this.ch = ch;
			this.video = video;
		}

		@Override
		public void run() {
			byte[] buf = new byte[video ? 512 * 1024 : 8192];
			byte[] info = new byte[AVFrame.FRAMEINFO_SIZE];
			int[] frmNo = new int[1];
			long lastInfo = System.currentTimeMillis();
			while (!isInterrupted()) {
				// shown before the login: wait for it
				int size = ch.mAvIndex < 0 ? UBICAVAPIs.AV_ER_DATA_NOREADY : video ? ubia_UBICAVAPIs.avRecvFrameData(ch.mAvIndex, buf, buf.length, info, frmNo)
						: ubia_UBICAVAPIs.avRecvAudioData(ch.mAvIndex, buf, buf.length, info, frmNo);
				if (size == UBICAVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE || size == UBICAVAPIs.AV_ER_INVALID_SID)
					return;
				if (size > 0) {
					byte[] data = new byte[size];
					System.arraycopy(buf, 0, data, 0, size);
					AVFrame frame = new AVFrame(info, data, size);
					// Compared on the low byte because only that byte goes out in the START
					// content. With currentplaySeq 257, frames tagged 1 are kept and frames of an
					// older sequence are dropped.
					if ((frame.getPlaySeq() & 0xFF) == (currentplaySeq & 0xFF))
						(video ? ch.VideoFrameQueue : ch.AudioFrameQueue).addLast(frame);
					// Once a second, on a received video frame, listeners get the last frame's
					// size and the frames shown since the previous report, and the count restarts.
					if (video && System.currentTimeMillis() - lastInfo >= 1000L) {
						lastInfo = System.currentTimeMillis();
						Bitmap last = ch.LastFrame;
						int fps = nDispFrmPreSec;
						nDispFrmPreSec = 0;
						for (IOTCListener l : listeners())
							l.receiveFrameInfo(Camera.this, ch.getChannel(), last == null ? 0 : last.getWidth(), last == null ? 0 : last.getHeight(), fps, frame.getOnlineNum());
					}
					continue;
				}
				try {
					// No data yet, either before login or between frames: back off 10 ms.
					sleep(10L);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/** Records 8 kHz 16-bit mono PCM from the microphone and sends it to the camera. */
	private class ThreadSendAudio extends Thread {
		private final Camera$AVChannel ch;

		ThreadSendAudio(Camera$AVChannel ch) {
			super("ThreadSendAudio");
			this.ch = ch;
		}

		@Override
		public void run() {
			int min = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
			AudioRecord rec;
			try {
				rec = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 640) * 2);
				rec.startRecording();
			} catch (Exception e) {
				Log.e(TAG, "talk: no microphone", e);
				return;
			}
			// At 8 kHz 16-bit mono, 640 bytes are 320 samples, which is 40 ms of sound.
			byte[] buf = new byte[640];
			try {
				while (!isInterrupted()) {
					long start = System.currentTimeMillis();
					int n = rec.read(buf, 0, buf.length);
					if (n > 0) {
						// Flags 0x02 mark 16-bit mono with sample rate index 0, which
						// getSamplerate reads as 8000. Resolution -1 and rate 25, one frame per 40
						// ms, fill the rest.
						byte[] info = AVFrame.parseFrameInfo(AVFrame.MEDIA_CODEC_AUDIO_PCM, 0x02, 0, 0, -1, 25, start, 0);
						ubia_UBICAVAPIs.avSendAudioData(ch.mAvIndex, buf, n, info, info.length);
					}
					// a read blocks for the 40 ms it holds; where it returns at once, keep that pace
					long left = 40L - (System.currentTimeMillis() - start);
					if (left > 0)
						sleep(left);
				}
			} catch (InterruptedException e) {
				// stopped
			} finally {
				// Runs on interrupt and on normal exit, so the microphone is released however the
				// loop ends.
				rec.stop();
				rec.release();
			}
		}
	}
}
