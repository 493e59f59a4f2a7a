/*
 * A bounded, synchronized FIFO between a receive thread (addLast) and a decode thread
 * (removeHead). When it is full, addLast evicts the oldest frames first, so a queue with limit 100
 * never holds more than 100.
 */
package com.sylato.IOTC;

import java.util.ArrayDeque;

/**
 * The frames received and not yet decoded. Past its limit the oldest frames go first.
 */
public class AVFrameQueue {
	private final ArrayDeque<AVFrame> frames = new ArrayDeque<AVFrame>();
	private final int limit;

	public AVFrameQueue(int limit) {
		this.limit = limit;
	}

	public synchronized void addLast(AVFrame frame) {
		while (frames.size() >= limit)
			frames.removeFirst();
		frames.addLast(frame);
	}

	public synchronized AVFrame removeHead() {
		return frames.pollFirst();
	}

	public synchronized int getCount() {
		return frames.size();
	}

	public synchronized void removeAll() {
		frames.clear();
	}
}
