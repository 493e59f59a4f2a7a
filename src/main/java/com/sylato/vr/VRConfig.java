/*
 * Process-wide static values; isVRdevice(0) is false and isVRdevice(1) is true.
 */
package com.sylato.vr;

/**
 * The size of the video being shown, set from the stream's resolution code, and which hardware
 * packages carry the panoramic (VR) lens.
 */
public class VRConfig {
	public static int width = 1280;
	public static int height = 720;

	/** Hardware packages 1 and above carry the fisheye lens the VR renderer unwraps. */
	public static boolean isVRdevice(int hardwarePkg) {
		return hardwarePkg > 0;
	}
}
