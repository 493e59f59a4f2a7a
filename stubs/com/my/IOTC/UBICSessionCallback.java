package com.my.IOTC;

/**
 * Stand-in for the P2P library's session-check callback (what UBIC_Session_Check_ByCallBackFn
 * registers): told when a session ends, with a negative error code.
 */
public interface UBICSessionCallback {
	void sessionStatus(int sid, int errorCode);
}
