/*
 * Implemented by a display; SurfaceDecoder.doExtract passes it every Bitmap it decodes.
 */
package com.sylato.IOTC;

import android.graphics.Bitmap;

/**
 * The view a Camera shows its video in (Camera.attachedMonitor). refreshBitmap is called on the
 * decode thread with every decoded frame.
 */
public interface IMonitor {
	void refreshBitmap(Bitmap bitmap);
}
