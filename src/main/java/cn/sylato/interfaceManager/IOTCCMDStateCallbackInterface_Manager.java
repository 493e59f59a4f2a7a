/*
 * A process-wide singleton with one volatile slot for each kind of camera answer. Each forwarding
 * method reads its slot once and passes the answer on, or drops it when the slot is empty. Setting
 * a slot replaces the previous listener, so only the last one registered hears that kind of
 * answer.
 */
package cn.sylato.interfaceManager;

import cn.sylato.bean.ZigbeeInfo;

/**
 * Delivers the camera's answers to commands: command results (setmCallback), the garage door
 * state (setmDoorCallback) and the Zigbee info (setmZigbeeCallback).
 */
public class IOTCCMDStateCallbackInterface_Manager {
	private static final IOTCCMDStateCallbackInterface_Manager INSTANCE = new IOTCCMDStateCallbackInterface_Manager();
	/**
	 * One listener for every command; it gets cmd so it can pick out the answer it waits for.
	 */
	private volatile IOTCResultCallBackInterface mCallback;
	private volatile DoorCallBackInterface mDoorCallback;
	private volatile ZigbeeInfoCallBackInterface mZigbeeCallback;

	public static IOTCCMDStateCallbackInterface_Manager getInstance() {
		return INSTANCE;
	}

	public void setmCallback(IOTCResultCallBackInterface callback) {
		mCallback = callback;
	}

	public void setmDoorCallback(DoorCallBackInterface callback) {
		mDoorCallback = callback;
	}

	public void setmZigbeeCallback(ZigbeeInfoCallBackInterface callback) {
		mZigbeeCallback = callback;
	}

	public void IOTCCMDStatecallback(int cmd, int result) {
		// Read once into a local, so a concurrent setmCallback(null) cannot null it between the
		// check and the call.
		IOTCResultCallBackInterface cb = mCallback;
		if (cb != null)
			cb.IOTCCMDStatecallback(cmd, result);
	}

	public void DoorStatecallback(int status) {
		DoorCallBackInterface cb = mDoorCallback;
		if (cb != null)
			cb.DoorStatecallback(status);
	}

	public void ZigbeeInfocallback(ZigbeeInfo info) {
		ZigbeeInfoCallBackInterface cb = mZigbeeCallback;
		if (cb != null)
			cb.ZigbeeInfocallback(info);
	}
}
