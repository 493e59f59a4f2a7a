/*
 * The scanner calls back on its own thread, so nothing here touches views. The new content uri is
 * wrapped in AlbumSavedNoticeRunnable and posted to the activity.
 */
package cn.sylato;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Media-scan callback for a saved snapshot: once the photo is in the album, the saved notice is
 * shown on the live view's UI thread.
 */
class AlbumSaveActivity implements MediaScannerConnection.OnScanCompletedListener {
	final LiveViewGLviewActivity activity;

	AlbumSaveActivity(LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		activity.runOnUiThread(new AlbumSavedNoticeRunnable(this, uri));
	}
}
