/*
 * Stands in for the image loader's obfuscated display-options builder (com.d.a.b.e) that
 * PhotoViewerActivity calls; hands on to Universal Image Loader's DisplayImageOptions.Builder.
 */
package com.d.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class e {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** Image shown while loading. */
	public e a(int resId) {
		builder.showImageOnLoading(resId);
		return this;
	}

	/** Image shown for an empty URI. */
	public e b(int resId) {
		builder.showImageForEmptyUri(resId);
		return this;
	}

	/** Image shown when loading fails. */
	public e c(int resId) {
		builder.showImageOnFail(resId);
		return this;
	}

	/** Keeps loaded images in the memory cache. */
	public e a() {
		builder.cacheInMemory(true);
		return this;
	}

	/** Builds the options. */
	public DisplayImageOptions b() {
		return builder.build();
	}
}
