/*
 * Turns compressed video into Bitmaps. SoftDecoderPrePare must run first to create the jcodec
 * decoder. doExtract then decodes into a reused YUV buffer and converts the result through
 * toBitmap. release drops the decoder and buffers, so later calls return null until it is prepared
 * again. The decoder keeps state across calls, so frames must arrive in stream order.
 */
package com.sylato.vr;

import android.graphics.Bitmap;
import android.util.Log;

import com.sylato.IOTC.IMonitor;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rect;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Decodes H.264 access units (Annex B) to Bitmaps with jcodec's software decoder and hands each
 * to the attached monitor.
 */
public class SurfaceDecoder {
	private H264Decoder decoder;
	private byte[][] buffer;
	private int bufW, bufH;
	private int[] pixels;

	public void SoftDecoderPrePare() {
		decoder = new H264Decoder();
	}

	/**
	 * Decodes one access unit of at most maxWidth x maxHeight. Returns null when nothing could be
	 * decoded (no decoder, or a P-frame before the first I-frame).
	 */
	public Bitmap doExtract(byte[] data, int size, int maxWidth, int maxHeight, int isIFrame, IMonitor monitor) {
		if (decoder == null)
			return null;
		// The buffer is reallocated only when the requested size changes, so frames of the same
		// size share it.
		if (buffer == null || bufW != maxWidth || bufH != maxHeight) {
			buffer = Picture.create(maxWidth, maxHeight, ColorSpace.YUV420J).getData();
			bufW = maxWidth;
			bufH = maxHeight;
		}
		Picture pic;
		try {
			// a copy: jcodec unescapes the NAL units in place, and the frame may still be recorded
			pic = decoder.decodeFrame(ByteBuffer.wrap(Arrays.copyOf(data, size)), buffer);
		} catch (RuntimeException e) {
			Log.i("SurfaceDecoder", "undecodable frame: " + e);
			return null;
		}
		if (pic == null)
			return null;
		Bitmap bitmap = toBitmap(pic);
		if (monitor != null)
			monitor.refreshBitmap(bitmap);
		return bitmap;
	}

	private Bitmap toBitmap(Picture pic) {
		Rect crop = pic.getCrop();
		// The crop gives the shown size: a 1920x1088 picture cropped to 1080 lines yields a
		// 1920x1080 bitmap, while rows still step through the full picture width.
		int w = crop == null ? pic.getWidth() : crop.getWidth();
		int h = crop == null ? pic.getHeight() : crop.getHeight();
		Picture rgb = Picture.create(pic.getWidth(), pic.getHeight(), ColorSpace.RGB);
		Transform t = ColorUtil.getTransform(pic.getColor(), ColorSpace.RGB);
		t.transform(pic, rgb);
		byte[] src = rgb.getPlaneData(0);
		if (pixels == null || pixels.length != w * h)
			pixels = new int[w * h];
		int stride = pic.getWidth() * 3;
		for (int y = 0; y < h; y++) {
			int s = y * stride, d = y * w;
			// jcodec keeps samples as signed bytes offset by 128, so adding 128 restores 0..255
			// (-128 becomes 0); alpha is forced opaque.
			for (int x = 0; x < w; x++, s += 3)
				pixels[d + x] = 0xFF000000 | (src[s] + 128) << 16 | (src[s + 1] + 128) << 8 | (src[s + 2] + 128);
		}
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	public void release() {
		decoder = null;
		buffer = null;
		pixels = null;
	}
}
