/*
 * The scanner calls back on its own thread, so nothing here touches views. The clip's content uri
 * is wrapped in AlbumSavedToastRunnable and posted to the activity.
 */
package cn.sylato;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Media-scan callback for a saved video: once the clip is in the album, the saved toast is shown
 * on the live view's UI thread.
 */
class AlbumSaveHostActivity implements MediaScannerConnection.OnScanCompletedListener {
	final LiveViewGLviewActivity activity;

	AlbumSaveHostActivity(LiveViewGLviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		activity.runOnUiThread(new AlbumSavedToastRunnable(this, uri));
	}
}
