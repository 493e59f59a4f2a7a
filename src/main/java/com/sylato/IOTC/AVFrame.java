/*
 * Holds one media frame as a private 24-byte copy of its frame info header plus the payload, with
 * getters that read the header fields little-endian through Packet. parseFrameInfo builds the same
 * header for frames the app sends. The receive thread wraps each library frame in an AVFrame
 * before queueing it, and the decode threads read it back through these getters.
 */
package com.sylato.IOTC;

/**
 * One received audio or video frame with its 24-byte frame info header: short codec id, byte
 * flags (video: bit 0 I-frame; audio: sample rate index << 2, bit 1 16-bit, bit 0 stereo), byte
 * frame index, byte online number, byte resolution, byte frame rate, byte reserved, int time in
 * seconds, int milliseconds, int play sequence, int reserved.
 */
public class AVFrame {
	public static final int FRAMEINFO_SIZE = 24;
	public static final short MEDIA_CODEC_VIDEO_H264 = 78;
	public static final short MEDIA_CODEC_AUDIO_PCM = 140;
	public static final short MEDIA_CODEC_AUDIO_AAC = 134;
	private static final int[] SAMPLE_RATES = { 8000, 11025, 12000, 16000, 22050, 24000, 32000, 44100, 48000 };

	private final byte[] info;
	private final int frmSize;
	public byte[] frmData;

	public AVFrame(byte[] frameInfo, byte[] data, int size) {
		this.info = new byte[FRAMEINFO_SIZE];
		// Copies at most 24 bytes, so a shorter info array leaves the rest zero and a longer one
		// is cut; later writes to the caller's array do not reach this frame.
		System.arraycopy(frameInfo, 0, this.info, 0, Math.min(frameInfo.length, FRAMEINFO_SIZE));
		this.frmData = data;
		this.frmSize = size;
	}

	/** Builds the frame info header. */
	public static byte[] parseFrameInfo(short codecId, int flags, int camIndex, int onlineNum, int resolution, int frameRate, long timeMs, int playSeq) {
		byte[] r = new byte[FRAMEINFO_SIZE];
		r[0] = (byte) codecId;
		r[1] = (byte) (codecId >> 8);
		r[2] = (byte) flags;
		r[3] = (byte) camIndex;
		r[4] = (byte) onlineNum;
		r[5] = (byte) resolution;
		r[6] = (byte) frameRate;
		// Splits timeMs into whole seconds at offset 8 and the remainder at offset 12, so 5250
		// gives 5 and 250; byte 7 and bytes 20..23 stay zero.
		System.arraycopy(Packet.intToByteArray_Little((int) (timeMs / 1000L)), 0, r, 8, 4);
		System.arraycopy(Packet.intToByteArray_Little((int) (timeMs % 1000L)), 0, r, 12, 4);
		System.arraycopy(Packet.intToByteArray_Little(playSeq), 0, r, 16, 4);
		return r;
	}

	public static int getSamplerate(byte flags) {
		// The sample rate index sits in bits 2..5: flags 0x0E gives (14 >>> 2) & 0xF = 3, which is
		// 16000; indexes 9..15 fall back to 8000.
		int i = (flags >>> 2) & 0xF;
		return i < SAMPLE_RATES.length ? SAMPLE_RATES[i] : 8000;
	}

	public short getCodecId() {
		return Packet.byteArrayToShort_Little(info, 0);
	}

	public byte getFlags() {
		return info[2];
	}

	public boolean isIFrame() {
		return (info[2] & 0x1) == 1;
	}

	/** The frame index, 0..255. */
	public int getCam_index() {
		return info[3] & 0xFF;
	}

	public int getOnlineNum() {
		return info[4] & 0xFF;
	}

	/** The resolution code (0 1280x720 ... 6 1920x1080, others keep the current size). */
	public int getResolution() {
		return info[5];
	}

	public int getFramerate() {
		int r = info[6] & 0xFF;
		// A zero rate reads as 15, so the decode thread's 1000 / getFramerate() never divides by
		// zero.
		return r > 0 ? r : 15;
	}

	/** Time of the frame in seconds. */
	public long getTimeStamp() {
		// The mask reads the field as unsigned, so values with the top bit set stay positive.
		return Packet.byteArrayToInt_Little(info, 8) & 0xFFFFFFFFL;
	}

	/** The milliseconds within getTimeStamp's second. */
	public int getTempture() {
		return Packet.byteArrayToInt_Little(info, 12);
	}

	public int getPlaySeq() {
		return Packet.byteArrayToInt_Little(info, 16);
	}

	public int getFrmSize() {
		return frmSize;
	}
}
