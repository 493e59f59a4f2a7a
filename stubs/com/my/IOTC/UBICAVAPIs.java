package com.my.IOTC;

/**
 * Stand-in for the AV library paired with UBICAPIs: AV login with the view password, IO-control
 * messages both ways, and the frames the simulated camera sends. The AV index is the session id.
 * Error codes are the library's.
 */
public class UBICAVAPIs {
	public static final int AV_ER_WRONG_VIEWACCorPWD = -20009;
	public static final int AV_ER_INVALID_SID = -20010;
	public static final int AV_ER_TIMEOUT = -20011;
	public static final int AV_ER_DATA_NOREADY = -20012;
	public static final int AV_ER_SESSION_CLOSE_BY_REMOTE = -20015;
	public static final int AV_ER_BUFPARA_MAXSIZE_INSUFF = -20001;
	public int p4plibver;

	public static int avInitialize(int maxChannels) {
		return maxChannels;
	}

	public static int avDeInitialize() {
		return 0;
	}

	/**
	 * Returns at once and never uses timeoutSec or channel. The library instead waits up to
	 * timeoutSec for the camera to answer.
	 */
	public int avClientStart(int sid, String account, String password, int timeoutSec, int[] servType, int channel) {
		SimCamera.Session s = UBICAPIs.sessions.get(sid);
		if (s == null || s.closed)
			return AV_ER_INVALID_SID;
		if (!s.camera.login(account, password))
			return AV_ER_WRONG_VIEWACCorPWD;
		s.loggedIn = true;
		// The service type is always 0 here. The library fills in the value the camera reports.
		servType[0] = 0;
		return sid;
	}

	public void avClientStop(int avIndex) {
		SimCamera.Session s = UBICAPIs.sessions.get(avIndex);
		if (s != null)
			s.loggedIn = false;
	}

	private static SimCamera.Session session(int avIndex) {
		SimCamera.Session s = UBICAPIs.sessions.get(avIndex);
		return s != null && s.loggedIn ? s : null;
	}

	public int avSendIOCtrl(int avIndex, int type, byte[] data, int len) {
		SimCamera.Session s = session(avIndex);
		if (s == null)
			return AV_ER_INVALID_SID;
		if (s.closed)
			return AV_ER_SESSION_CLOSE_BY_REMOTE;
		// short payloads read as zero-padded
		byte[] copy = new byte[Math.max(len, 16)];
		System.arraycopy(data, 0, copy, 0, len);
		s.camera.handleIOCtrl(s, type, copy);
		return 0;
	}

	/** Waits up to timeoutMs for the camera's next IO-control message. */
	public int avRecvIOCtrl(int avIndex, int[] type, byte[] buf, int maxLen, int timeoutMs) {
		SimCamera.Session s = session(avIndex);
		if (s == null)
			return AV_ER_INVALID_SID;
		Object[] msg = s.takeIOCtrl(timeoutMs);
		if (msg == null)
			return s.closed ? AV_ER_SESSION_CLOSE_BY_REMOTE : AV_ER_TIMEOUT;
		byte[] data = (byte[]) msg[1];
		if (data.length > maxLen)
			return AV_ER_BUFPARA_MAXSIZE_INSUFF;
		type[0] = (Integer) msg[0];
		System.arraycopy(data, 0, buf, 0, data.length);
		return data.length;
	}

	public int avRecvFrameData(int avIndex, byte[] buf, int bufSize, byte[] frameInfo, int[] frmNo) {
		return recv(avIndex, true, buf, bufSize, frameInfo, frmNo);
	}

	public int avRecvAudioData(int avIndex, byte[] buf, int bufSize, byte[] frameInfo, int[] frmNo) {
		return recv(avIndex, false, buf, bufSize, frameInfo, frmNo);
	}

	private int recv(int avIndex, boolean video, byte[] buf, int bufSize, byte[] frameInfo, int[] frmNo) {
		SimCamera.Session s = session(avIndex);
		if (s == null)
			return AV_ER_INVALID_SID;
		if (s.closed)
			return AV_ER_SESSION_CLOSE_BY_REMOTE;
		byte[][] frame = (video ? s.video : s.audio).poll();
		if (frame == null)
			return AV_ER_DATA_NOREADY;
		if (frame[1].length > bufSize)
			return AV_ER_BUFPARA_MAXSIZE_INSUFF;
		System.arraycopy(frame[0], 0, frameInfo, 0, Math.min(frame[0].length, frameInfo.length));
		System.arraycopy(frame[1], 0, buf, 0, frame[1].length);
		frmNo[0] = (video ? s.videoNo : s.audioNo).getAndIncrement();
		return frame[1].length;
	}

	/** Talk: audio from the app to the camera's speaker. */
	public int avSendAudioData(int avIndex, byte[] data, int len, byte[] frameInfo, int infoLen) {
		SimCamera.Session s = session(avIndex);
		if (s == null)
			return AV_ER_INVALID_SID;
		if (s.closed)
			return AV_ER_SESSION_CLOSE_BY_REMOTE;
		// Only len reaches the simulated camera, and data, frameInfo and infoLen are never used.
		// The library sends the audio bytes and their frame info to the device.
		s.camera.speakerReceived(s, len);
		return 0;
	}
}
