/*
 * A singleton whose play writes each symbol as a 50 ms sine burst into a streaming AudioTrack, on
 * the calling thread. A session counter lets stop(), called from another thread, end the current
 * play at the next symbol or 100 ms sleep step. With the initial empty table every symbol is
 * skipped, so setFreqs has to come first.
 */
package cn.sylato.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays a string of tone symbols (base-19 digits '0'..'i', each naming one of the set
 * frequencies) as sine tones written to an AudioTrack, repeated with a silence between rounds.
 */
public class MyVoicePlayer {
	private static final int SAMPLE_RATE = 44100;
	private static final int TONE_MS = 50;
	private static MyVoicePlayer instance;

	private int[] freqs = new int[0];
	private volatile int session;

	public static synchronized MyVoicePlayer getInstance() {
		if (instance == null)
			instance = new MyVoicePlayer();
		return instance;
	}

	public void setFreqs(int[] freqs) {
		this.freqs = freqs;
	}

	/**
	 * Plays data times rounds, muteInterval ms of silence after each, until stop() is called.
	 * Blocks the calling thread.
	 */
	public void play(String data, int times, int muteInterval) {
		// Each play takes a new session number; stop() or a later play bumps the counter, so this
		// loop sees a mismatch and ends.
		int mine = ++session;
		// 2205 samples at 44100 Hz, which is 4410 bytes of 16-bit mono per tone.
		int samples = SAMPLE_RATE * TONE_MS / 1000;
		int bufSize = Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT), samples * 2);
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, bufSize, AudioTrack.MODE_STREAM);
		track.play();
		try {
			for (int round = 0; round < times && mine == session; round++) {
				for (int i = 0; i < data.length() && mine == session; i++) {
					// Base-19 digits: '9' is index 9, 'a' is 10 and 'i' is 18; any other character
					// gives -1 and is skipped, as are indices beyond freqs.
					int index = Character.digit(data.charAt(i), 19);
					if (index >= 0 && index < freqs.length)
						track.write(tone(freqs[index], samples), 0, samples * 2);
				}
				// Silence is waited out in 100 ms steps, so muteInterval 250 sleeps three times
				// (300 ms) and stop() is noticed within one step.
				for (int t = 0; t < muteInterval && mine == session; t += 100)
					Thread.sleep(100);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			// The track is stopped and released however the loop ends, including after an
			// interrupt.
			track.stop();
			track.release();
		}
	}

	public void stop() {
		session++;
	}

	private static byte[] tone(int freq, int samples) {
		byte[] pcm = new byte[samples * 2];
		for (int i = 0; i < samples; i++) {
			// Amplitude 0x3fff, about half of full 16-bit scale, stored low byte first as
			// Android's 16-bit PCM expects.
			short s = (short) (Math.sin(2 * Math.PI * freq * i / SAMPLE_RATE) * 0x3fff);
			pcm[2 * i] = (byte) s;
			pcm[2 * i + 1] = (byte) (s >> 8);
		}
		return pcm;
	}
}
