/*
 * Implemented by a screen and registered with IOTCCMDStateCallbackInterface_Manager.setmCallback.
 */
package cn.sylato.interfaceManager;

/**
 * The result of an IO-control command (for example 819, the password change: 0 done, negative
 * refused).
 */
public interface IOTCResultCallBackInterface {
	void IOTCCMDStatecallback(int cmd, int result);
}
