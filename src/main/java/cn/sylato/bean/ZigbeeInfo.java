/*
 * Parses a fixed-layout Zigbee pairing answer into two strings, each read up to its first zero
 * byte or the end of its field.
 */
package cn.sylato.bean;

/**
 * The camera's Zigbee module as reported for pairing: its MAC address and install code.
 */
public class ZigbeeInfo {
	public String mac;
	public String installCode;

	/** Reads the answer's char mac[32], char installCode[64]. */
	public ZigbeeInfo(byte[] data) {
		mac = text(data, 0, 32);
		installCode = text(data, 32, 64);
	}

	private static String text(byte[] data, int from, int len) {
		if (data.length <= from)
			return "";
		int end = from;
		// Stops at the first zero byte or at min(length, from + len). A 40-byte answer therefore
		// gives at most an 8-byte install code instead of failing.
		while (end < Math.min(data.length, from + len) && data[end] != 0)
			end++;
		return new String(data, from, Math.max(0, end - from));
	}
}
