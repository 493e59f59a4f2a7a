/*
 * Receives frames through refreshBitmap, usually from a decoder thread, and redraws on the UI
 * thread through postInvalidate. onDraw maps the frame into the view with two rectangles reused
 * across draws. src picks the region of the frame, and dst picks the region of the view.
 * changeSurfaceMode cycles the scaling mode and redraws at once.
 */
package cn.sylato;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.sylato.IOTC.IMonitor;

/**
 * The live view's monitor: a plain view standing in for the GL/VR renderer. It draws the latest
 * decoded frame (or a stored snapshot) and keeps the install mode, hardware package, horizontal
 * flag and surface mode it is given. Surface modes: 0 fits the frame inside the view, 1 stretches
 * it over the view, 2 fills the view and crops the overflow.
 */
public class LiveMonitor extends View implements IMonitor {
	static final int SURFACE_MODES = 3;

	/**
	 * Volatile because the caller's thread writes it and onDraw reads it. A null bitmap is never
	 * stored, so the last good frame stays on screen.
	 */
	volatile Bitmap frame;
	int cameraPutModel;
	int cameraHardwarePkg;
	boolean horizontal = true;
	int surfaceMode;
	private final Rect src = new Rect();
	private final Rect dst = new Rect();

	public LiveMonitor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Takes a decoded frame (or a snapshot) from any thread. */
	@Override
	public void refreshBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			frame = bitmap;
			postInvalidate();
		}
	}

	public void refreshData() {
		postInvalidate();
	}

	public void setCameraPutModel(int installMode) {
		cameraPutModel = installMode;
	}

	public void setCameraHardware_pkg(int hardwarePkg) {
		cameraHardwarePkg = hardwarePkg;
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public void changeSurfaceMode() {
		// Cycles 0, 1, 2 and back to 0. It uses invalidate, so it must be called on the UI thread.
		surfaceMode = (surfaceMode + 1) % SURFACE_MODES;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = frame;
		int w = getWidth(), h = getHeight();
		// Nothing is drawn before the first frame arrives or before layout gives the view a size;
		// this also avoids dividing by zero.
		if (bitmap == null || w == 0 || h == 0)
			return;
		int bw = bitmap.getWidth(), bh = bitmap.getHeight();
		src.set(0, 0, bw, bh);
		dst.set(0, 0, w, h);
		if (surfaceMode == 0) {
			// the whole frame, letterboxed
			float scale = Math.min((float) w / bw, (float) h / bh);
			int dw = Math.round(bw * scale), dh = Math.round(bh * scale);
			dst.set((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
		} else if (surfaceMode == 2) {
			// the centre of the frame at the view's aspect
			float scale = Math.max((float) w / bw, (float) h / bh);
			int sw = Math.round(w / scale), sh = Math.round(h / scale);
			src.set((bw - sw) / 2, (bh - sh) / 2, (bw + sw) / 2, (bh + sh) / 2);
		}
		// In mode 1, src and dst stay the full frame and the full view.
		canvas.drawBitmap(bitmap, src, dst, null);
	}
}
