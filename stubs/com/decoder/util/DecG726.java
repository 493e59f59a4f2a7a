package com.decoder.util;

/**
 * Stand-in for the native G.726 (32 kbit/s) decoder: each input byte holds two 4-bit samples, so
 * it yields four bytes of 16-bit PCM (silence) per input byte, the size in outSize[0].
 */
public class DecG726 {
	public static int g726_decode(byte[] in, int size, byte[] out, long[] outSize) {
		int n = Math.min(size * 4, out.length);
		// The input is never read: this stub writes silence, where a G.726 decoder turns each
		// 4-bit code into a sample.
		java.util.Arrays.fill(out, 0, n, (byte) 0);
		outSize[0] = n;
		return 0;
	}
}
