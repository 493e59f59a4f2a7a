/*
 * Keeps the shared list of MyCamera objects and turns UID-based requests from the screens into
 * calls on the matching camera. Most requests build a payload, either with ints or as a
 * zero-filled byte array, and pass it through send to sendIOCtrl; live and playback starts also
 * set isPlayback first. Every lookup and list change locks CameraList, and the first getInstance
 * call also runs LibInitRunnable once.
 */
package cn.sylato.manager;

import android.graphics.Bitmap;

import cn.sylato.bean.MyCamera;

import com.sylato.IOTC.AVIOCTRLDEFs;
import com.sylato.IOTC.AVIOCTRLDEFs$UBIA_IO_AVStream;
import com.sylato.IOTC.Packet;

import java.util.ArrayList;

/**
 * The app's cameras. Every userIPC* call finds the camera by UID (case ignored) and turns into
 * its IO-control command or camera call on channel 0 unless a channel is given; calls for an
 * unknown UID do nothing.
 */
public class CameraManagerment {
	private static final CameraManagerment INSTANCE = new CameraManagerment();
	/** The cameras, in the order of MainCameraFragment.DeviceList; elements are MyCamera. */
	public static final ArrayList CameraList = new CameraArrayList();
	/**
	 * Guarded by CameraList's lock, so LibInitRunnable runs once even when threads race into
	 * getInstance.
	 */
	private static boolean libStarted;

	/** The manager; the first call starts the camera library through LibInitRunnable. */
	public static CameraManagerment getInstance() {
		synchronized (CameraList) {
			if (!libStarted) {
				libStarted = true;
				// run() is called directly, so the library starts on the calling thread and that
				// first getInstance returns only when it has finished.
				new LibInitRunnable().run();
			}
		}
		return INSTANCE;
	}

	public MyCamera getexistCamera(String uid) {
		synchronized (CameraList) {
			for (Object o : CameraList) {
				MyCamera camera = (MyCamera) o;
				// UIDs are compared without case, so "abcd" finds a camera stored as "ABCD"; the
				// first match in list order wins.
				if (camera.getUID().equalsIgnoreCase(uid))
					return camera;
			}
		}
		return null;
	}

	public void AddCameraItem(MyCamera camera) {
		synchronized (CameraList) {
			// contains uses MyCamera's equals, so adding the same object twice leaves one entry.
			if (!CameraList.contains(camera))
				CameraList.add(camera);
		}
	}

	/** Connects and logs in. */
	public void StartPPPP(String uid, String viewAccount, String viewPassword) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null) {
			// start follows connect directly and logs in on channel 0 with the view account and
			// password.
			camera.connect(uid);
			camera.start(0, viewAccount, viewPassword);
		}
	}

	/** Logs in to the camera's AV channel (once it is connected). */
	public void StartClient(String uid, String viewAccount, String viewPassword) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null)
			camera.start(0, viewAccount, viewPassword);
	}

	public void StopPPPP(String uid) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null)
			camera.disconnect();
	}

	/** Ends the session of every camera. */
	public void Free() {
		Object[] cameras;
		synchronized (CameraList) {
			// Copies the list under the lock and disconnects outside it, so a slow disconnect does
			// not hold up lookups, and changes to the list during the loop do not affect it.
			cameras = CameraList.toArray();
		}
		for (Object o : cameras)
			((MyCamera) o).disconnect();
	}

	public void userIPCStopAllPPP(String uid) {
		StopPPPP(uid);
	}

	public boolean userIPCisChannelConnected(String uid) {
		MyCamera camera = getexistCamera(uid);
		// False both for an unknown UID and for a camera whose channel 0 is down.
		return camera != null && camera.isChannelConnected(0);
	}

	public void setCameraLastAudioMode(String uid, int mode) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null)
			camera.LastAudioMode = mode;
	}

	public void setcurrentplaySeq(String uid, int seq) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null)
			camera.currentplaySeq = seq;
	}

	/** Back to live video, tagged with the play sequence. */
	public void userIPCStart(String uid, int channel, byte seq) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null) {
			camera.isPlayback = false;
			// The same START command serves live and playback; only the stream type, the start
			// time (0 for live) and seq differ in the payload that playbackparseContent builds.
			camera.sendIOCtrl(channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_START,
					AVIOCTRLDEFs$UBIA_IO_AVStream.playbackparseContent(AVIOCTRLDEFs$UBIA_IO_AVStream.AVSTREAM_LIVE, 0, seq));
		}
	}

	/** Plays the camera's recording from a time (UTC seconds), tagged with the play sequence. */
	public void userIPCStartPlayback(String uid, int channel, int utcTime, byte seq) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null) {
			camera.isPlayback = true;
			camera.sendIOCtrl(channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_START,
					AVIOCTRLDEFs$UBIA_IO_AVStream.playbackparseContent(AVIOCTRLDEFs$UBIA_IO_AVStream.AVSTREAM_PLAYBACK, utcTime, seq));
		}
	}

	/** Asks for the recordings between two times (UTC seconds); the answer is IOTYPE_USER_IPCAM_LISTEVENT_RESP. */
	public void userIPCListEvent(String uid, int channel, int fromUtc, int toUtc) {
		// Three 4-byte values from Packet.intToByteArray_Little in the order channel, fromUtc,
		// toUtc, making a 12-byte payload.
		send(uid, channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_LISTEVENT_REQ, ints(channel, fromUtc, toUtc));
	}

	public void userIPCstartShow(String uid) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null)
			camera.startShow(0);
	}

	public void userIPCstopShow(String uid) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null)
			camera.stopShow(0);
	}

	public void userIPCstartListen(String uid) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null)
			camera.startListening(0);
	}

	public void userIPCstopListen(String uid) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null)
			camera.stopListening(0);
	}

	public void userIPCstartSpeak(String uid) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null)
			camera.startSpeaking(0);
	}

	public void userIPCstopSpeak(String uid) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null)
			camera.stopSpeaking(0);
	}

	/** Mutes (true) or unmutes the camera's sound being played. */
	public void userIPCMuteControl(String uid, boolean mute) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null)
			camera.mutePlayout = mute;
	}

	public Bitmap userIPCSnapshot(String uid) {
		MyCamera camera = getexistCamera(uid);
		// null when no camera has the UID.
		return camera == null ? null : camera.Snapshot(0);
	}

	/** Starts recording the video into an MP4 file; false when the file can't be written. */
	public boolean userIPCstartRecordVideo(String uid, String path) {
		MyCamera camera = getexistCamera(uid);
		return camera != null && camera.startRecording(path);
	}

	public void userIPCstopRecordVideo(String uid) {
		MyCamera camera = getexistCamera(uid);
		if (camera != null)
			camera.stopRecording();
	}

	public boolean userIPCisSavingVideo(String uid) {
		MyCamera camera = getexistCamera(uid);
		// False when there is no such camera or it has no recodeHelper; otherwise the result of
		// recodeHelper.b().
		return camera != null && camera.recodeHelper != null && camera.recodeHelper.b();
	}

	public void userIPCDeviceInfo(String uid) {
		// Requests without arguments send only a zero-filled payload whose size is fixed for each
		// command.
		send(uid, 0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_REQ, new byte[4]);
	}

	public void userIPCGetSupportStream(String uid) {
		send(uid, 0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETSUPPORTSTREAM_REQ, new byte[4]);
	}

	public void userIPCGetAudioOutFormat(String uid) {
		send(uid, 0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ, new byte[8]);
	}

	public void userIPCGetTimeZone(String uid) {
		send(uid, 0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GET_TIMEZONE_REQ, new byte[268]);
	}

	public void userIPCFormatExistStorage(String uid) {
		send(uid, 0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_FORMATEXTSTORAGE_REQ, new byte[8]);
	}

	public void userIPCSetVolu(String uid, int channel, int value) {
		// Eight bytes, channel then value; the matching getters send 0 in the value's place.
		send(uid, channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETVOLUME_REQ, ints(channel, value));
	}

	public void userGetIPCVolu(String uid, int channel) {
		send(uid, channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETVOLUME_REQ, ints(channel, 0));
	}

	public void userIPCSetMicVolu(String uid, int channel, int value) {
		send(uid, channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETMIC_REQ, ints(channel, value));
	}

	public void userIPCGetMicVolu(String uid, int channel) {
		send(uid, channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETMIC_REQ, ints(channel, 0));
	}

	public void userIPCSetRecord(String uid, int channel, int recordType) {
		send(uid, channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETRECORD_REQ, ints(channel, recordType));
	}

	public void userIPCGetRecord(String uid, int channel) {
		send(uid, channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETRECORD_REQ, ints(channel, 0));
	}

	/** Asks the camera to change its view password; the answer (819) goes to IOTCCMDStateCallbackInterface_Manager. */
	public void userIPCSetPassWord(String uid, String oldPassword, String newPassword, String nickName) {
		// Two 32-byte fields, old password at offset 0 and new at 32, taken as bytes in the
		// platform's default charset; each copy stops at 31 bytes, so every field keeps at least
		// one zero byte. A 40-byte new password keeps only its first 31 bytes.
		byte[] data = new byte[64];
		byte[] o = oldPassword.getBytes(), n = newPassword.getBytes();
		System.arraycopy(o, 0, data, 0, Math.min(o.length, 31));
		System.arraycopy(n, 0, data, 32, Math.min(n.length, 31));
		send(uid, 0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETPASSWORD_REQ, data);
	}

	public void userIPCControlDoor(String uid, int channel, boolean open) {
		// open becomes 1 and closed becomes 0, after the channel.
		send(uid, channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SET_DOOR_REQ, ints(channel, open ? 1 : 0));
	}

	public void userIPCGetZigbee(String uid) {
		// A single zero value, 4 bytes, for channel 0.
		send(uid, 0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GET_ZIGBEE_REQ, ints(0));
	}

	public void userIPCPTZUp(String uid, int channel) {
		ptz(uid, channel, AVIOCTRLDEFs.AVIOCTRL_PTZ_UP);
	}

	public void userIPCPTZDown(String uid, int channel) {
		ptz(uid, channel, AVIOCTRLDEFs.AVIOCTRL_PTZ_DOWN);
	}

	public void userIPCPTZLeft(String uid, int channel) {
		ptz(uid, channel, AVIOCTRLDEFs.AVIOCTRL_PTZ_LEFT);
	}

	public void userIPCPTZRight(String uid, int channel) {
		ptz(uid, channel, AVIOCTRLDEFs.AVIOCTRL_PTZ_RIGHT);
	}

	/** Starts the camera's cruise (auto scan); point is the preset it starts from. */
	public void userIPCPTZCruise(String uid, int channel, int point) {
		ptz(uid, channel, AVIOCTRLDEFs.AVIOCTRL_PTZ_AUTO);
	}

	private void ptz(String uid, int channel, int control) {
		// Eight bytes: byte 0 the direction constant, byte 1 set to 5, byte 5 the channel, the
		// rest zero; the byte casts keep only the low 8 bits, so channel 256 is sent as 0.
		byte[] data = new byte[8];
		data[0] = (byte) control;
		data[1] = 5;
		data[5] = (byte) channel;
		send(uid, channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PTZ_COMMAND, data);
	}

	private void send(String uid, int channel, int type, byte[] data) {
		// Every IO-control request passes through here, so an unknown UID drops it without notice.
		MyCamera camera = getexistCamera(uid);
		if (camera != null)
			camera.sendIOCtrl(channel, type, data);
	}

	private static byte[] ints(int... values) {
		// Each value takes four bytes in argument order, so ints(1, 2) is 8 bytes with 1 in the
		// first four; ints() with no values gives an empty array.
		byte[] r = new byte[values.length * 4];
		for (int i = 0; i < values.length; i++)
			System.arraycopy(Packet.intToByteArray_Little(values[i]), 0, r, i * 4, 4);
		return r;
	}
}
