package com.my.IOTC;

import com.sylato.IOTC.St_SInfo;
import com.tutk.IOTC.st_LanSearchInfo2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the P2P library (UBICAPIs): sessions by UID with the simulated cameras of
 * SimCamera, session checks and LAN search. Error codes are the library's: -13 timeout (camera
 * offline), -14 invalid session, -15 unknown device, -22 session closed by the remote.
 */
public class UBICAPIs {
	public static final int IOTC_ER_TIMEOUT = -13;
	public static final int IOTC_ER_INVALID_SID = -14;
	public static final int IOTC_ER_UNKNOWN_DEVICE = -15;
	public static final int IOTC_ER_SESSION_CLOSE_BY_REMOTE = -22;
	static final Map<Integer, SimCamera.Session> sessions = new ConcurrentHashMap<Integer, SimCamera.Session>();
	private static int nextSid;
	private static final List<Integer> reserved = new ArrayList<Integer>();
	public int p4plibver;

	public static int IOTC_Initialize() {
		SimCamera.all();
		return 0;
	}

	public static int IOTC_DeInitialize() {
		for (SimCamera.Session s : sessions.values())
			s.close(0);
		return 0;
	}

	public static int UBIC_GetDevLibVer(String uid) {
		return 0x01000000;
	}

	/** Reserves a session id for a connect. */
	public int IOTC_Get_SessionID() {
		synchronized (reserved) {
			int sid = nextSid++;
			reserved.add(sid);
			return sid;
		}
	}

	public int IOTC_Connect_ByUID_Parallel(String uid, int sid) {
		synchronized (reserved) {
			if (!reserved.remove((Integer) sid))
				return IOTC_ER_INVALID_SID;
		}
		SimCamera cam = SimCamera.find(uid);
		if (cam == null)
			return IOTC_ER_UNKNOWN_DEVICE;
		if (!cam.isOnline())
			return IOTC_ER_TIMEOUT;
		sessions.put(sid, cam.open(sid));
		return sid;
	}

	public void IOTC_Connect_Stop_BySID(int sid) {
		synchronized (reserved) {
			reserved.remove((Integer) sid);
		}
	}

	public void IOTC_Session_Close(int sid) {
		SimCamera.Session s = sessions.remove(sid);
		if (s != null)
			s.close(0);
	}

	/** Registers the callback told when the session ends. */
	public static int UBIC_Session_Check_ByCallBackFn(int sid, UBICSessionCallback callback) {
		SimCamera.Session s = sessions.get(sid);
		if (s == null)
			return IOTC_ER_INVALID_SID;
		s.callback = callback;
		return 0;
	}

	public static int IOTC_Session_Check(int sid, St_SInfo info) {
		SimCamera.Session s = sessions.get(sid);
		if (s == null || s.closed)
			return IOTC_ER_INVALID_SID;
		info.Mode = 2;
		info.RemoteIP = s.camera.ip;
		info.RemotePort = 32761;
		return 0;
	}

	/** The online simulated cameras; waits up to a tenth of the timeout as a search would. */
	public static st_LanSearchInfo2[] IOTC_Lan_Search(int[] num, int timeoutMs) {
		try {
			Thread.sleep(Math.min(timeoutMs / 10, 300));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		List<st_LanSearchInfo2> found = new ArrayList<st_LanSearchInfo2>();
		// This stub lists the online cameras from the settings file and sends nothing on the
		// network, where a LAN search finds devices by probing the local network.
		for (SimCamera cam : SimCamera.all()) {
			if (!cam.isOnline())
				continue;
			st_LanSearchInfo2 info = new st_LanSearchInfo2();
			byte[] uid = cam.uid.getBytes(), ip = cam.ip.getBytes();
			System.arraycopy(uid, 0, info.UID, 0, Math.min(uid.length, 20));
			System.arraycopy(ip, 0, info.IP, 0, Math.min(ip.length, 46));
			info.port = 32761;
			System.arraycopy(cam.mac(), 0, info.DeviceName, 0, 6);
			found.add(info);
		}
		num[0] = found.size();
		return found.toArray(new st_LanSearchInfo2[0]);
	}
}
