package cn.sylato;

import android.util.Log;

class PlayUriRunnable
  implements Runnable
{
  final LiveViewGLviewActivity activity;
  private final String uriString;

  PlayUriRunnable(LiveViewGLviewActivity paramLiveViewGLviewActivity, String paramString)
  {
    this.activity = paramLiveViewGLviewActivity;
    this.uriString = paramString;
  }

  public void run()
  {
    try
    {
      String[] arrayOfString = this.uriString.split("_");
      // GuardVR file names carry the install mode and the hardware package
      if ((this.uriString.contains("GuardVR")) && (arrayOfString.length > 5))
      {
        // Field 3 packs two digits: tens is the install mode, units is an aspect value that is
        // only logged. For example, "23" gives install mode 2. Field 4 is a hex digit A–F (any
        // case) mapped to 10–15, otherwise parsed as decimal.
        String str1 = arrayOfString[3];
        String str2 = arrayOfString[4];
        int i = Integer.parseInt(str1);
        int j;
        if (str2.toUpperCase().equals("A"))
          j = 10;
        else if (str2.toUpperCase().equals("B"))
          j = 11;
        else if (str2.toUpperCase().equals("C"))
          j = 12;
        else if (str2.toUpperCase().equals("D"))
          j = 13;
        else if (str2.toUpperCase().equals("E"))
          j = 14;
        else if (str2.toUpperCase().equals("F"))
          j = 15;
        else
          j = Integer.parseInt(str2);
        int k = i / 10;
        int m = i % 10;
        // A non-numeric field throws, is caught below, and skips playback entirely.
        Log.d("", "ImageAspectEnum :" + m + "   installmode:" + k);
        this.activity.monitor.setCameraPutModel(k);
        this.activity.monitor.setCameraHardware_pkg(j);
        this.activity.monitor.setHorizontal(false);
      }
      // The mute-control step is wrapped on its own, so a failure there still lets process run.
      this.activity.playingmUriString = this.uriString;
      try
      {
        if (this.activity.voiceMute != null)
          this.activity.voiceMute.setImageResource(R.drawable.ic_play_video_voice_off);
        this.activity.mCameraManagerment.userIPCMuteControl(this.activity.mDevUID, true);
        this.activity.mIsListening = true;
      }
      catch (Exception localException2)
      {
        localException2.printStackTrace();
      }
      this.activity.process(this.uriString);
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
  }
}
