/*
 * Shows the page8_page30_tips_no_sdcard string as a short toast, through the activity of the
 * SavePhotoRunnable that created it.
 */
package cn.sylato;

import android.widget.Toast;

class SdCardToastRunnable
  implements Runnable
{
  final SavePhotoRunnable owner;

  SdCardToastRunnable(SavePhotoRunnable paramSavePhotoRunnable)
  {
    this.owner = paramSavePhotoRunnable;
  }

  public void run()
  {
    Toast.makeText(this.owner.activity, this.owner.activity.getText(R.string.page8_page30_tips_no_sdcard).toString(), Toast.LENGTH_SHORT).show();
  }
}
