/*
 * Stands in for the image loader's obfuscated loader class (com.d.a.b.g) that
 * PhotoViewerActivity calls; hands on to Universal Image Loader's ImageLoader.
 */
package com.d.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

public class g {
	/** The loader's single instance. */
	public static ImageLoader a() {
		return ImageLoader.getInstance();
	}
}
