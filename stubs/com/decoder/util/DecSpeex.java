package com.decoder.util;

/**
 * Stand-in for the native Speex decoder: yields one 160-sample frame of silence per call.
 */
public class DecSpeex {
	public static int Decode(byte[] in, int size, short[] out) {
		// The input is never read: this stub gives silence, where a Speex decoder gives the
		// samples the packet holds.
		int n = Math.min(160, out.length);
		java.util.Arrays.fill(out, 0, n, (short) 0);
		return n;
	}
}
