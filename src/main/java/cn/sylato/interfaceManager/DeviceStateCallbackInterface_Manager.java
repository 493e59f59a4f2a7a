/*
 * A process-wide singleton with two callback slots: the camera layer calls
 * DeviceStateCallbackInterface once per event and the manager passes it on to whichever slots are
 * set.
 */
package cn.sylato.interfaceManager;

/**
 * Delivers the connection states the camera layer reports: to one callback for the camera list
 * (setmCallback) and one for the live view (setmLiveCallback).
 */
public class DeviceStateCallbackInterface_Manager {
	private static final DeviceStateCallbackInterface_Manager INSTANCE = new DeviceStateCallbackInterface_Manager();
	/**
	 * volatile, so a callback set on one thread is seen by whatever thread reports states; null
	 * means nobody is told.
	 */
	private volatile DeviceStateCallbackInterface mCallback;
	private volatile DeviceStateCallbackInterface mLiveCallback;

	public static DeviceStateCallbackInterface_Manager getInstance() {
		return INSTANCE;
	}

	public void setmCallback(DeviceStateCallbackInterface callback) {
		mCallback = callback;
	}

	public void setmLiveCallback(DeviceStateCallbackInterface callback) {
		mLiveCallback = callback;
	}

	public void DeviceStateCallbackInterface(String did, int msgType, int msgParam) {
		// Each field is read once into a local, so a callback cleared between the null check and
		// the call cannot cause a NullPointerException.
		DeviceStateCallbackInterface list = mCallback, live = mLiveCallback;
		if (list != null)
			list.DeviceStateCallbackInterface(did, msgType, msgParam);
		// The live slot gets the live method, not the list one, even when both slots hold the same
		// object.
		if (live != null)
			live.DeviceStateCallbackLiveInterface(did, msgType, msgParam);
	}
}
