/*
 * Receives door states forwarded by IOTCCMDStateCallbackInterface_Manager.DoorStatecallback.
 */
package cn.sylato.interfaceManager;

/**
 * The garage door state the camera reports (positive: open).
 */
public interface DoorCallBackInterface {
	void DoorStatecallback(int status);
}
