/*
 * Turns a tap on the photo into a toast shown through the viewer activity.
 */
package cn.sylato;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows where on the photo the tap landed, in percent of its width and height.
 */
class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	final PhotoViewerActivity activity;

	PhotoTapListener(final PhotoViewerActivity activity) {
		this.activity = activity;
	}

	public void onPhotoTap(final View view, final float x, final float y) {
		// x and y arrive as fractions of the photo, so 0.25 becomes 25. A null view puts 0 in the
		// id slot.
		activity.showToast(String.format(PhotoViewerActivity.PHOTO_TAP_TOAST_STRING, x * 100f, y * 100f,
				view == null ? 0 : view.getId()));
	}
}
