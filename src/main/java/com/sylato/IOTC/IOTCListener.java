package com.sylato.IOTC;

import android.graphics.Bitmap;

/**
 * Receives what a Camera reports. Called on the camera's own threads, never on the UI thread.
 */
public interface IOTCListener {
	/** A decoded video frame. */
	void receiveFrameData(Camera camera, int avChannel, Bitmap bitmap);

	/** About once a second while video is shown: size of the last frame, frames shown, viewers. */
	void receiveFrameInfo(Camera camera, int avChannel, int width, int height, int frameRate, int onlineNm);

	/** Session state: the connection state codes (419425 connecting ... 419432 failed). */
	void receiveSessionInfo(Camera camera, int resultCode);

	/** AV channel state: 419426 after the AV login, 419429 wrong password, 419428 unknown device. */
	void receiveChannelInfo(Camera camera, int avChannel, int resultCode);

	/** An IO-control message from the camera: its type and payload. */
	void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data);
}
