package com.sylato.IOTC;

/**
 * Stand-in for the native FDK AAC decoder. It decodes nothing: the simulated cameras' playback
 * audio frames carry PCM, which is copied out; every call yields a full output buffer.
 */
public class FdkAACCodec {
	public static int initDecoder() {
		return 0;
	}

	public static int decodeFrame(byte[] out, int outSize, byte[] in, int inSize) {
		int n = Math.min(Math.min(outSize, out.length), Math.min(inSize, in.length));
		System.arraycopy(in, 0, out, 0, n);
		java.util.Arrays.fill(out, n, Math.min(outSize, out.length), (byte) 0);
		return outSize;
	}

	public static void exitDecoder() {
	}
}
