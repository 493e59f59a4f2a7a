package com.my.IOTC;

import com.sylato.IOTC.AVFrame;
import com.sylato.IOTC.AVIOCTRLDEFs;
import com.sylato.IOTC.AVIOCTRLDEFs$UBIA_IO_AVStream;
import com.sylato.IOTC.Packet;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the cameras behind the P2P library. The cameras come from a settings file (system
 * property "sim.cameras", default stubs/sim-cameras.txt), one a line: UID (20 characters), view
 * password, LAN IP, online or offline. Each camera keeps its state (password, volume, mic, record
 * mode, door, SD card, PTZ moves), answers the IO-control commands from it, and while asked
 * sends 320x240 H.264 video at 5 frames a second (jcodec; an I-frame each second, preceded by an
 * SEI NAL whose bytes 8..11 hold the frame's UTC seconds little-endian) and 8 kHz 16-bit PCM
 * audio. It keeps recordings of 10 minutes starting at each full and half hour of the last six
 * hours, listed and played back on request. reportEvent, setSdCardUnformatted, dropConnection
 * and setOnline let a run or a test make a camera act.
 */
public class SimCamera {
	private static final int W = 320, H = 240, FRAME_MS = 200, AUDIO_MS = 64, GOP = 5;
	private static final int RECORD_EVERY = 1800, RECORD_LENGTH = 600, RECORD_HOURS = 6;
	private static List<SimCamera> cameras;

	public final String uid;
	final String ip;
	private volatile String password;
	private volatile boolean online;
	private volatile int volume = 128, mic = 128, recordMode = 1, door, sdTotalMB = 8192;
	private final List<Integer> ptzMoves = Collections.synchronizedList(new ArrayList<Integer>());
	private volatile long speakerBytes;
	private final List<Session> sessions = new CopyOnWriteArrayList<Session>();
	private Thread streamer;

	SimCamera(String uid, String password, String ip, boolean online) {
		this.uid = uid;
		this.password = password;
		this.ip = ip;
		this.online = online;
	}

	/** The simulated cameras, read from the settings file on first use. */
	public static synchronized List<SimCamera> all() {
		if (cameras == null) {
			List<SimCamera> list = new ArrayList<SimCamera>();
			String file = System.getProperty("sim.cameras", "stubs/sim-cameras.txt");
			try (BufferedReader r = new BufferedReader(new FileReader(file))) {
				for (String line; (line = r.readLine()) != null;) {
					String[] f = line.trim().split("\\s+");
					if (f.length >= 4 && !f[0].startsWith("#"))
						list.add(new SimCamera(f[0], f[1], f[2], f[3].equalsIgnoreCase("online")));
				}
			} catch (IOException e) {
				System.err.println("no simulated cameras: " + e);
			}
			cameras = list;
		}
		return cameras;
	}

	/** Ends every session and reads the settings file again: the cameras start afresh. */
	public static synchronized void reload() {
		if (cameras != null)
			for (SimCamera c : cameras)
				c.dropConnection();
		cameras = null;
		all();
	}

	public static SimCamera find(String uid) {
		for (SimCamera c : all())
			if (c.uid.equalsIgnoreCase(uid))
				return c;
		return null;
	}

	public boolean isOnline() {
		return online;
	}

	/** Takes the camera on or off line; going off line drops its sessions. */
	public void setOnline(boolean online) {
		this.online = online;
		if (!online)
			dropConnection();
	}

	/** Ends every session as a camera losing its network would. */
	public void dropConnection() {
		for (Session s : sessions)
			s.close(UBICAPIs.IOTC_ER_SESSION_CLOSE_BY_REMOTE);
	}

	/** Sends an event report (AVIOCTRL_EVENT_* type) to every logged-in session. */
	public void reportEvent(int eventType) {
		long now = System.currentTimeMillis();
		byte[] data = new byte[24];
		System.arraycopy(AVIOCTRLDEFs.STimeDay.parseContent(now), 0, data, 0, 8);
		putInt(data, 8, (int) (now / 1000));
		putInt(data, 16, eventType);
		broadcast(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_EVENT_REPORT, data);
	}

	/** The SD card loses its format; the camera reports its device info to every session. */
	public void setSdCardUnformatted() {
		sdTotalMB = -1;
		broadcast(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_RESP, deviceInfo());
	}

	public List<Integer> getPtzMoves() {
		return new ArrayList<Integer>(ptzMoves);
	}

	public int getVolume() {
		return volume;
	}

	public int getMic() {
		return mic;
	}

	public int getRecordMode() {
		return recordMode;
	}

	public boolean isSdCardFormatted() {
		return sdTotalMB > 0;
	}

	/** Bytes of talk audio the camera's speaker has received. */
	public long getSpeakerBytes() {
		return speakerBytes;
	}

	boolean login(String account, String pwd) {
		return password.equals(pwd);
	}

	byte[] mac() {
		int h = uid.hashCode();
		return new byte[] { 0x02, 0x5A, (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h };
	}

	Session open(int sid) {
		Session s = new Session(sid, this);
		sessions.add(s);
		return s;
	}

	void speakerReceived(Session s, int len) {
		if (s.speaker)
			speakerBytes += len;
	}

	private void broadcast(int type, byte[] data) {
		for (Session s : sessions)
			if (s.loggedIn)
				s.send(type, data);
	}

	/** Answers an IO-control command from the state the camera keeps. */
	void handleIOCtrl(Session s, int type, byte[] d) {
		int ch = d.length >= 4 ? Packet.byteArrayToInt_Little(d, 0) : 0;
		int value = d.length >= 8 ? Packet.byteArrayToInt_Little(d, 4) : 0;
		switch (type) {
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_START:
			startStream(s, ch, value, d[8]);
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_STOP:
			s.videoOn = false;
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_AUDIOSTART:
			s.audioOn = true;
			wake();
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_AUDIOSTOP:
			s.audioOn = false;
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SPEAKERSTART:
			s.speaker = true;
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SPEAKERSTOP:
			s.speaker = false;
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETRECORD_REQ:
			recordMode = value;
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETRECORD_RESP, ints(ch, 0));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETRECORD_REQ:
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETRECORD_RESP, ints(ch, recordMode));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_LISTEVENT_REQ:
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_LISTEVENT_RESP, listRecordings(ch, value, Packet.byteArrayToInt_Little(d, 8)));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETSUPPORTSTREAM_REQ:
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETSUPPORTSTREAM_RESP, ints(1, 0));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ:
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_RESP, ints(ch, AVFrame.MEDIA_CODEC_AUDIO_PCM, 8000, 16, 1));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_REQ:
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_RESP, deviceInfo());
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETPASSWORD_REQ:
			String oldPwd = text(d, 0, 32), newPwd = text(d, 32, 32);
			boolean ok = oldPwd.equals(password) && newPwd.length() > 0;
			if (ok)
				password = newPwd;
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETPASSWORD_RESP, ints(ok ? 0 : -1));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_FORMATEXTSTORAGE_REQ:
			sdTotalMB = 8192;
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_FORMATEXTSTORAGE_RESP, ints(ch, 0));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETVOLUME_REQ:
			volume = value;
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETVOLUME_RESP, ints(ch, volume));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETVOLUME_REQ:
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETVOLUME_RESP, ints(ch, volume));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETMIC_REQ:
			mic = value;
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETMIC_RESP, ints(ch, mic));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETMIC_REQ:
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETMIC_RESP, ints(ch, mic));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GET_TIMEZONE_REQ:
			byte[] tz = new byte[268];
			putInt(tz, 0, 268);
			putInt(tz, 4, 1);
			putInt(tz, 8, TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GET_TIMEZONE_RESP, tz);
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SET_DOOR_REQ:
			door = value;
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SET_DOOR_RESP, ints(ch, door));
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GET_ZIGBEE_REQ:
			byte[] z = new byte[96];
			byte[] m = mac();
			byte[] macText = String.format("%02X:%02X:%02X:%02X:%02X:%02X", m[0], m[1], m[2], m[3], m[4], m[5]).getBytes();
			byte[] code = Long.toHexString(((long) uid.hashCode() << 32) ^ uid.toLowerCase().hashCode()).toUpperCase().getBytes();
			System.arraycopy(macText, 0, z, 0, macText.length);
			System.arraycopy(code, 0, z, 32, code.length);
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GET_ZIGBEE_RESP, z);
			break;
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PTZ_COMMAND:
			ptzMoves.add((int) d[0]);
			break;
		default:
			break;
		}
	}

	private byte[] deviceInfo() {
		byte[] r = new byte[56];
		byte[] model = "SIM-IPCAM".getBytes(), vendor = "SIM".getBytes();
		System.arraycopy(model, 0, r, 0, model.length);
		System.arraycopy(vendor, 0, r, 16, vendor.length);
		putInt(r, 32, 0x01000000);
		putInt(r, 36, 0);
		putInt(r, 40, sdTotalMB);
		putInt(r, 44, sdTotalMB > 0 ? sdTotalMB / 2 : 0);
		putInt(r, 48, 1);
		return r;
	}

	/** The start of the recording holding a time (UTC seconds), or -1. */
	static long recordingAt(long t) {
		long start = t / RECORD_EVERY * RECORD_EVERY;
		long now = System.currentTimeMillis() / 1000;
		return t - start < RECORD_LENGTH && start >= now - RECORD_HOURS * 3600L && start <= now ? start : -1;
	}

	/** int channel, int count, then per recording int start (UTC seconds) and int length. */
	private byte[] listRecordings(int ch, int from, int to) {
		long now = System.currentTimeMillis() / 1000;
		List<Long> starts = new ArrayList<Long>();
		for (long t = (now - RECORD_HOURS * 3600L) / RECORD_EVERY * RECORD_EVERY + RECORD_EVERY; t <= now && starts.size() < 100; t += RECORD_EVERY)
			if (t + RECORD_LENGTH > (from & 0xFFFFFFFFL) && t <= (to & 0xFFFFFFFFL))
				starts.add(t);
		byte[] r = new byte[8 + 8 * starts.size()];
		putInt(r, 0, ch);
		putInt(r, 4, starts.size());
		for (int i = 0; i < starts.size(); i++) {
			putInt(r, 8 + 8 * i, (int) (long) starts.get(i));
			putInt(r, 12 + 8 * i, (int) Math.min(RECORD_LENGTH, now - starts.get(i)));
		}
		return r;
	}

	private void startStream(Session s, int command, int utc, byte seq) {
		switch (command) {
		case AVIOCTRLDEFs$UBIA_IO_AVStream.AVSTREAM_HOLD:
			s.hold = true;
			return;
		case AVIOCTRLDEFs$UBIA_IO_AVStream.AVSTREAM_GO_ON:
			s.hold = false;
			return;
		case AVIOCTRLDEFs$UBIA_IO_AVStream.AVSTREAM_PLAYBACK:
			long t = utc & 0xFFFFFFFFL;
			long start = recordingAt(t);
			synchronized (s) {
				s.seq = seq & 0xFF;
				s.video.clear();
				s.audio.clear();
				if (start < 0) {
					s.playEnd = -1;
					s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL_RESP, ints(AVIOCTRLDEFs.AVIOCTRL_RECORD_PLAY_END, 0));
					return;
				}
				s.playTimeMs = t * 1000;
				s.playEnd = Math.min(start + RECORD_LENGTH, System.currentTimeMillis() / 1000) * 1000;
				s.encoder = null;
				s.hold = false;
				s.videoOn = true;
			}
			s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL_RESP, ints(AVIOCTRLDEFs.AVIOCTRL_RECORD_PLAY_START, 0));
			break;
		default:
			synchronized (s) {
				s.seq = seq & 0xFF;
				s.playEnd = 0;
				s.encoder = null;
				s.videoOn = true;
			}
			break;
		}
		wake();
	}

	private synchronized void wake() {
		if (streamer == null || !streamer.isAlive()) {
			streamer = new Thread(new Runnable() {
				public void run() {
					stream();
				}
			}, "SimCamera " + uid);
			streamer.setDaemon(true);
			streamer.start();
		}
	}

	/** Sends video and audio to the sessions that asked, until none does. */
	private void stream() {
		long nextVideo = System.currentTimeMillis(), nextAudio = nextVideo;
		double phase = 0;
		while (true) {
			boolean any = false;
			long now = System.currentTimeMillis();
			if (now >= nextVideo) {
				nextVideo += FRAME_MS;
				for (Session s : sessions)
					if (s.videoOn && !s.closed && !s.hold)
						sendVideo(s, now);
			}
			if (now >= nextAudio) {
				nextAudio += AUDIO_MS;
				byte[] pcm = new byte[AUDIO_MS * 16];
				for (int i = 0; i < pcm.length; i += 2, phase += 2 * Math.PI * 440 / 8000) {
					short v = (short) (Math.sin(phase) * 6000);
					pcm[i] = (byte) v;
					pcm[i + 1] = (byte) (v >> 8);
				}
				for (Session s : sessions)
					if (s.audioOn && !s.closed && !s.hold) {
						boolean playback = s.playEnd > 0;
						long t = playback ? s.playTimeMs : now;
						s.audio.offer(new byte[][] { AVFrame.parseFrameInfo(playback ? AVFrame.MEDIA_CODEC_AUDIO_AAC : AVFrame.MEDIA_CODEC_AUDIO_PCM,
								0x02, 0, 1, -1, 1000 / AUDIO_MS, t, s.seq), pcm });
					}
			}
			for (Session s : sessions)
				any |= (s.videoOn || s.audioOn) && !s.closed;
			if (!any) {
				synchronized (this) {
					streamer = null;
				}
				return;
			}
			long sleep = Math.min(nextVideo, nextAudio) - System.currentTimeMillis();
			if (sleep < -1000) {
				nextVideo = nextAudio = System.currentTimeMillis();
			} else if (sleep > 0) {
				try {
					Thread.sleep(sleep);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	private void sendVideo(Session s, long now) {
		byte[] frame;
		long t;
		int index;
		boolean key;
		synchronized (s) {
			boolean playback = s.playEnd > 0;
			t = playback ? s.playTimeMs : now;
			if (playback && t >= s.playEnd) {
				s.playEnd = 0;
				s.videoOn = false;
				s.send(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL_RESP, ints(AVIOCTRLDEFs.AVIOCTRL_RECORD_PLAY_END, 0));
				return;
			}
			if (playback)
				s.playTimeMs += FRAME_MS;
			if (s.encoder == null) {
				s.encoder = H264Encoder.createH264Encoder();
				s.encoder.setKeyInterval(GOP);
				s.frameCount = 0;
			}
			index = s.frameCount++;
			key = index % GOP == 0;
			Picture pic = testPicture(t);
			ByteBuffer out = ByteBuffer.allocate(W * H * 3);
			VideoEncoder.EncodedFrame ef = s.encoder.encodeFrame(pic, out);
			ByteBuffer data = ef.getData();
			key = ef.isKeyFrame();
			int sei = key ? 16 : 0;
			frame = new byte[sei + data.remaining()];
			if (key) {
				// SEI, user data unregistered: bytes 8..11 hold the UTC seconds, little-endian
				byte[] head = { 0, 0, 0, 1, 6, 5, 8, 0x55 };
				System.arraycopy(head, 0, frame, 0, 8);
				putInt(frame, 8, (int) (t / 1000));
				frame[12] = 0x55;
				frame[13] = 0x55;
				frame[14] = 0x55;
				frame[15] = (byte) 0x80;
			}
			data.get(frame, sei, data.remaining());
		}
		int watching = 0;
		for (Session o : sessions)
			if (o.videoOn && !o.closed)
				watching++;
		byte[] info = AVFrame.parseFrameInfo(AVFrame.MEDIA_CODEC_VIDEO_H264, key ? 1 : 0, index & 0xFF, watching, 7, 1000 / FRAME_MS, t, s.seq);
		s.video.offer(new byte[][] { info, frame });
	}

	/** Colour bars with a white block that crosses the picture every 20 seconds of camera time. */
	private static Picture testPicture(long timeMs) {
		Picture pic = Picture.create(W, H, ColorSpace.YUV420J);
		byte[] y = pic.getPlaneData(0), u = pic.getPlaneData(1), v = pic.getPlaneData(2);
		int bx = (int) (timeMs / 1000.0 % 20 * (W - 40) / 20);
		for (int row = 0; row < H; row++)
			for (int col = 0; col < W; col++) {
				boolean block = col >= bx && col < bx + 40 && row >= 100 && row < 140;
				y[row * W + col] = (byte) (block ? 127 : (col * 8 / W) * 28 - 100);
			}
		for (int row = 0; row < H / 2; row++)
			for (int col = 0; col < W / 2; col++) {
				int bar = col * 8 / (W / 2);
				u[row * W / 2 + col] = (byte) ((bar & 1) * 80 - 40);
				v[row * W / 2 + col] = (byte) ((bar & 2) * 40 - 40);
			}
		return pic;
	}

	static String text(byte[] d, int from, int len) {
		int end = from;
		while (end < Math.min(d.length, from + len) && d[end] != 0)
			end++;
		return end > from ? new String(d, from, end - from) : "";
	}

	static void putInt(byte[] b, int at, int value) {
		System.arraycopy(Packet.intToByteArray_Little(value), 0, b, at, 4);
	}

	static byte[] ints(int... values) {
		byte[] r = new byte[values.length * 4];
		for (int i = 0; i < values.length; i++)
			putInt(r, i * 4, values[i]);
		return r;
	}

	/** One app session with the camera. */
	static class Session {
		final int sid;
		final SimCamera camera;
		volatile boolean closed, loggedIn, videoOn, audioOn, speaker, hold;
		volatile int seq;
		volatile long playTimeMs, playEnd;
		H264Encoder encoder;
		int frameCount;
		volatile UBICSessionCallback callback;
		final ArrayBlockingQueue<Object[]> io = new ArrayBlockingQueue<Object[]>(64);
		final ArrayBlockingQueue<byte[][]> video = new ArrayBlockingQueue<byte[][]>(50);
		final ArrayBlockingQueue<byte[][]> audio = new ArrayBlockingQueue<byte[][]>(100);
		final AtomicInteger videoNo = new AtomicInteger(), audioNo = new AtomicInteger();

		Session(int sid, SimCamera camera) {
			this.sid = sid;
			this.camera = camera;
		}

		void send(int type, byte[] data) {
			io.offer(new Object[] { type, data });
		}

		Object[] takeIOCtrl(int timeoutMs) {
			try {
				return io.poll(timeoutMs, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}

		/** Ends the session; a negative reason is told to the app's session callback. */
		void close(int reason) {
			if (closed)
				return;
			closed = true;
			camera.sessions.remove(this);
			UBICAPIs.sessions.remove(sid);
			UBICSessionCallback cb = callback;
			if (cb != null && reason < 0)
				cb.sessionStatus(sid, reason);
		}
	}
}
