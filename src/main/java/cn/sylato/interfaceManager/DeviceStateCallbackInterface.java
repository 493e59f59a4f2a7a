/*
 * Two entry points for one camera's connection-state event; DeviceStateCallbackInterface_Manager
 * calls each on its own registered callback.
 */
package cn.sylato.interfaceManager;

/**
 * Connection states of a camera (419425 connecting, 419426 connected, 419427 disconnected,
 * 419428 unknown device, 419429 wrong password, 419430 reconnect, 419432 failed, 419433 restart
 * stream). The camera list gets DeviceStateCallbackInterface, the live view
 * DeviceStateCallbackLiveInterface.
 */
public interface DeviceStateCallbackInterface {
	/**
	 * Called on the callback set with setmCallback.
	 */
	void DeviceStateCallbackInterface(String did, int msgType, int msgParam);

	/**
	 * Called on the callback set with setmLiveCallback, with the same arguments.
	 */
	void DeviceStateCallbackLiveInterface(String did, int msgType, int msgParam);
}
