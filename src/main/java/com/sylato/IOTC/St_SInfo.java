/*
 * Only a holder: public fields, with no checks or conversion of what is stored.
 */
package com.sylato.IOTC;

/**
 * Session information filled by the SDK's session check: how the session reached the camera
 * (Mode: 0 P2P, 1 relay, 2 LAN) and the remote address.
 */
public class St_SInfo {
	public byte Mode;
	public String RemoteIP;
	public int RemotePort;
}
