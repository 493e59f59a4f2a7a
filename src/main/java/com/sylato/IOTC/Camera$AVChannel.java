/*
 * Per-channel state that Camera's start, show, listen and speak methods create and tear down. The
 * thread fields are swapped under the channel's own monitor, and the IO-control queue under its
 * own lock. mAvIndex stays -1 until ThreadStartDev's login succeeds.
 */
package com.sylato.IOTC;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/**
 * One AV channel of a camera session: its login, frame queues, IO-control send queue, threads
 * and the last decoded frame.
 */
public class Camera$AVChannel {
	private final int mChannel;
	final String mViewAcc;
	final String mViewPwd;
	/**
	 * Is -1 before login and again after stop; the frame receive threads keep polling while it is
	 * negative.
	 */
	volatile int mAvIndex = -1;
	/** The session the channel logged in on. */
	volatile int mSessionId = -1;
	public final AVFrameQueue VideoFrameQueue = new AVFrameQueue(100);
	public final AVFrameQueue AudioFrameQueue = new AVFrameQueue(400);
	final ArrayDeque<Object[]> IOCtrlQueue = new ArrayDeque<Object[]>();
	public volatile Bitmap LastFrame;
	public volatile int VideoFPS;
	Thread threadStartDev, threadRecvIOCtrl, threadSendIOCtrl, threadRecvVideo, threadRecvAudio, threadSendAudio;
	Camera$ThreadDecodeVideo threadDecVideo;
	Camera$ThreadDecodeAudio threadDecAudio;

	public Camera$AVChannel(int channel, String viewAcc, String viewPwd) {
		this.mChannel = channel;
		this.mViewAcc = viewAcc;
		this.mViewPwd = viewPwd;
	}

	public int getChannel() {
		return mChannel;
	}
}
