/*
 * Builds the 12-byte content of IOTYPE_USER_IPCAM_START: the command and the UTC seconds as
 * little-endian ints at offsets 0 and 4, the play sequence byte at 8, and zeros in bytes 9..11.
 * startShow sends AVSTREAM_LIVE with time 0.
 */
package com.sylato.IOTC;

/**
 * Content of IOTYPE_USER_IPCAM_START: int command, int UTC seconds, byte play sequence, three
 * reserved bytes. Commands: 0 hold the playback stream (the app's queue is full), 8 go on with
 * it, 1 live video, 2 playback from the given time. The camera tags playback frames with the
 * sequence, so frames of an older request can be told apart.
 */
public class AVIOCTRLDEFs$UBIA_IO_AVStream {
	public static final int AVSTREAM_HOLD = 0;
	public static final int AVSTREAM_LIVE = 1;
	public static final int AVSTREAM_PLAYBACK = 2;
	public static final int AVSTREAM_GO_ON = 8;

	public static byte[] playbackparseContent(int command, int utcTime, byte seq) {
		byte[] r = new byte[12];
		System.arraycopy(Packet.intToByteArray_Little(command), 0, r, 0, 4);
		System.arraycopy(Packet.intToByteArray_Little(utcTime), 0, r, 4, 4);
		r[8] = seq;
		return r;
	}
}
