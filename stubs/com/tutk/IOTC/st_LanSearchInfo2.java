package com.tutk.IOTC;

/**
 * Stand-in for the P2P library's LAN search record: a camera found on the local network, its
 * UID and IP as zero-padded bytes, its port and its name field (which starts with the MAC).
 */
public class st_LanSearchInfo2 {
	public byte[] UID = new byte[21];
	public byte[] IP = new byte[47];
	public int port;
	public byte[] DeviceName = new byte[132];
}
