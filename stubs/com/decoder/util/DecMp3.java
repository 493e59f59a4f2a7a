package com.decoder.util;

import java.io.ByteArrayInputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Stand-in for the native MP3 decoder, handing on to JLayer: decodes the MP3 frames of one
 * buffer to 16-bit little-endian PCM and returns its size in bytes.
 */
public class DecMp3 {
	private static final Decoder decoder = new Decoder();

	public static synchronized int Decode(byte[] in, int size, byte[] out) {
		int n = 0;
		Bitstream bits = new Bitstream(new ByteArrayInputStream(in, 0, size));
		try {
			for (Header h; (h = bits.readFrame()) != null; bits.closeFrame()) {
				SampleBuffer pcm = (SampleBuffer) decoder.decodeFrame(h, bits);
				short[] s = pcm.getBuffer();
				for (int i = 0; i < pcm.getBufferLength() && n + 1 < out.length; i++) {
					out[n++] = (byte) s[i];
					out[n++] = (byte) (s[i] >> 8);
				}
			}
		} catch (Exception e) {
			// a broken frame ends the buffer
		}
		return n;
	}
}
