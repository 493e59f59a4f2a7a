/*
 * Logs the URI of an image saved to the album and shows a long toast with the save_record string,
 * using the activity field of the AlbumSaveHostActivity that created it.
 */
package cn.sylato;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

class AlbumSavedToastRunnable
  implements Runnable
{
  final AlbumSaveHostActivity owner;
  private final Uri uri;

  AlbumSavedToastRunnable(AlbumSaveHostActivity paramAlbumSaveHostActivity, Uri paramUri)
  {
    this.owner = paramAlbumSaveHostActivity;
    this.uri = paramUri;
  }

  public void run()
  {
    Log.i("ExternalStorage", "》>>>>>> 保存相册成功-> uri=" + this.uri);
    Toast.makeText(this.owner.activity, this.owner.activity.getText(R.string.save_record), Toast.LENGTH_LONG).show();
  }
}
