/*
 * Takes a snapshot from the connected device, saves it under DCIM/Camera on external storage and
 * syncs it into the album. It does nothing when the channel is not connected. When no SD card is
 * valid it posts a toast to the UI thread. The file name is GuardVR_ followed by a name built from
 * the bitmap, install mode and hardware package.
 */
package cn.sylato;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;

class SavePhotoRunnable
  implements Runnable
{
  final LiveViewGLviewActivity activity;

  SavePhotoRunnable(LiveViewGLviewActivity paramLiveViewGLviewActivity)
  {
    this.activity = paramLiveViewGLviewActivity;
  }

  public void run()
  {
    Log.i("IOTCamera", "savePhoto Image path========>>>>>>>>>>>");
    // The else belongs to the SD card check, so a disconnected channel shows no toast.
    if (this.activity.mCameraManagerment.userIPCisChannelConnected(this.activity.mDevUID))
      if (LiveViewGLviewActivity.isSDCardValid())
      {
        // mkdirs creates the missing directory levels; its failure is ignored.
        File localFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/");
        Log.i("IOTCamera", "Image path:" + localFile.getAbsolutePath());
        if (!localFile.exists())
          try
          {
            localFile.mkdirs();
          }
          catch (SecurityException localSecurityException)
          {
          }
        Bitmap localBitmap = this.activity.mCameraManagerment.userIPCSnapshot(this.activity.mDevUID);
        // A null snapshot is only logged; the name is still built with it, and saving is skipped.
        if (localBitmap == null)
          Log.v("IOTCamera", "this.bitmap is  null------------------");
        String fileName = "/GuardVR_" + LiveViewGLviewActivity.getFileNameWithTime(localBitmap, this.activity.mDevice.installmode, this.activity.mCameraManagerment.getexistCamera(this.activity.mDevUID).hardware_pkg);
        String path = localFile.getAbsoluteFile() + fileName;
        // syncAlbum runs only when saveImage reports success.
        if ((localBitmap != null) && (this.activity.saveImage(path, localBitmap)))
          this.activity.syncAlbum(path, localFile);
      }
      else
      {
        this.activity.runOnUiThread(new SdCardToastRunnable(this));
      }
  }
}
