/*
 * Starts playback of a recorded file named by a URI string, on whichever thread runs it. For names
 * containing GuardVR it reads the install mode and hardware package from underscore-separated
 * fields and applies them to the activity's monitor. It then stores the string as the playing URI,
 * mutes the device audio and passes the string to the activity's process method.
 */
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
      String[] fields = this.uriString.split("_");
      // GuardVR file names carry the install mode and the hardware package
      if ((this.uriString.contains("GuardVR")) && (fields.length > 5))
      {
        // For a name like GuardVR_x_y_21_B_z there are six fields, so fields[3] is 21 and
        // fields[4] is B.
        String modeField = fields[3];
        String hardwareField = fields[4];
        // A non-numeric mode field throws NumberFormatException, which the outer catch takes, so
        // process is not reached.
        int modeAndAspect = Integer.parseInt(modeField);
        int hardwarePkg;
        // Letters A to F in any case map to 10 to 15 like a hex digit; anything else must parse as
        // a decimal int.
        if (hardwareField.toUpperCase().equals("A"))
          hardwarePkg = 10;
        else if (hardwareField.toUpperCase().equals("B"))
          hardwarePkg = 11;
        else if (hardwareField.toUpperCase().equals("C"))
          hardwarePkg = 12;
        else if (hardwareField.toUpperCase().equals("D"))
          hardwarePkg = 13;
        else if (hardwareField.toUpperCase().equals("E"))
          hardwarePkg = 14;
        else if (hardwareField.toUpperCase().equals("F"))
          hardwarePkg = 15;
        else
          hardwarePkg = Integer.parseInt(hardwareField);
        // The tens part is the install mode and the units digit the aspect: 21 gives install mode
        // 2 and aspect 1; aspect is only logged.
        int installMode = modeAndAspect / 10;
        int aspect = modeAndAspect % 10;
        Log.d("", "ImageAspectEnum :" + aspect + "   installmode:" + installMode);
        this.activity.monitor.setCameraPutModel(installMode);
        this.activity.monitor.setCameraHardware_pkg(hardwarePkg);
        this.activity.monitor.setHorizontal(false);
      }
      this.activity.playingmUriString = this.uriString;
      try
      {
        if (this.activity.voiceMute != null)
          this.activity.voiceMute.setImageResource(R.drawable.ic_play_video_voice_off);
        // Mute failures have their own catch, so process still runs after one.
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
