/*
 * Applies events for LiveViewGLviewActivity on the UI thread. These are camera IO control replies
 * keyed by their IO type, the activity's own numbered events for snapshots, layout and mp4
 * playback, and connection-state changes. Most cases only change views and shared activity fields.
 * These include the volume flags shared with DialogLauncher, the mp4 seek state shared with the
 * seek bar, and ispostingconnect, which guards Reconnectrun. Payloads travel in the message's
 * Bundle: a byte array under "data" for camera replies, and ints such as "duration" and
 * "SampleTime" for playback.
 */
package cn.sylato;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sylato.bean.MyCamera;
import cn.sylato.manager.CameraManagerment;

import com.sylato.IOTC.AVIOCTRLDEFs;
import com.sylato.IOTC.Packet;
import com.sylato.IOTC.St_SInfo;

/**
 * Handles UI-thread messages for the live view, keyed by Message.what. Each case changes the
 * activity's views and fields directly. Any exception is caught and printed, so a failing case
 * leaves its remaining steps undone but does not stop later messages.
 */
class LiveViewCameraHandler extends Handler
{
  /**
   * A strong reference, so messages still queued after the activity finishes are still applied to
   * it.
   */
  final LiveViewGLviewActivity activity;

  LiveViewCameraHandler(LiveViewGLviewActivity paramLiveViewGLviewActivity)
  {
    this.activity = paramLiveViewGLviewActivity;
  }

  @SuppressLint({"NewApi"})
  public void handleMessage(Message paramMessage)
  {
    try
    {
      // The bundle is read for every message. "data" is null when a message carries no bytes; only
      // cases 795, 905 and 909 parse it, and a null there lands in the catch below.
      Bundle localBundle = paramMessage.getData();
      byte[] data = localBundle.getByteArray("data");
      localBundle.getInt("avChannel");
      St_SInfo localSt_SInfo = new St_SInfo();
      // what is either an AVIOCTRLDEFs reply type or one of the fixed event numbers below.
      switch (paramMessage.what)
      {
      // Hides the spinner and records the current width as the last one. Widths 1920, 1280 and 960
      // leave right2_tv as it is; any other width makes it visible.
      case 99:
        if (this.activity.mProgressBar != null)
          this.activity.mProgressBar.setVisibility(View.GONE);
        this.activity.mlastVideoWidth = this.activity.mVideoWidth;
        if ((this.activity.mVideoWidth != 1920) && (this.activity.mVideoWidth != 1280) && (this.activity.mVideoWidth != 960))
        {
          this.activity.getResources().getString(R.string.AVIOCTRLDEFs_page8_vga);
          if (this.activity.right2_tv == null)
          {
            // The view is looked up only on first use and colored opaque blue.
            this.activity.right2_tv = (TextView)this.activity.findViewById(R.id.right2_tv);
            this.activity.right2_tv.setTextColor(Color.BLUE);
          }
          this.activity.right2_tv.setVisibility(View.VISIBLE);
        }
        else
        {
          this.activity.getResources().getString(R.string.AVIOCTRLDEFs_page8_hd);
          if (this.activity.right2_tv == null)
          {
            this.activity.right2_tv = (TextView)this.activity.findViewById(R.id.right2_tv);
            this.activity.right2_tv.setTextColor(Color.BLUE);
          }
        }
        // txtOnlineNumberlive may not be bound yet; in that case the count is only logged.
        if (this.activity.txtOnlineNumberlive != null)
        {
          // The text is the label string followed directly by mOnlineNm.
          this.activity.txtOnlineNumberlive.setText(this.activity.getString(R.string.page8_txtOnlineNumber) + this.activity.mOnlineNm);
          break;
        }
        Log.v("test", "onlinenumber is null");
        break;
      // Shows the snapshot-saved toast; nothing else changes.
      case 198:
        Toast.makeText(this.activity, this.activity.getText(R.string.page8_tips_snapshot_ok), Toast.LENGTH_SHORT).show();
        break;
      case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL_RESP:
        // The little-endian int at offset 0 selects the playback event. Only the end event (7)
        // acts; the others just log.
        int playEvent = Packet.byteArrayToInt_Little(data, 0);
        Packet.byteArrayToInt_Little(data, 4);
        switch (playEvent)
        {
        case AVIOCTRLDEFs.AVIOCTRL_RECORD_PLAY_PAUSE:
          Log.v("deviceinfo", "AVIOCTRL_RECORD_PLAY_PAUSE");
          System.out.println("AVIOCTRL_RECORD_PLAY_PAUSE");
          break;
        case AVIOCTRLDEFs.AVIOCTRL_RECORD_PLAY_STOP:
          System.out.println("AVIOCTRL_RECORD_PLAY_STOP");
          break;
        case AVIOCTRLDEFs.AVIOCTRL_RECORD_PLAY_END:
          System.out.println("AVIOCTRL_RECORD_PLAY_END");
          // Any running recording is saved before the notice. The switch back to live happens only
          // while the activity is running.
          if (this.activity.recording)
            this.activity.saveVideo();
          Toast.makeText(this.activity, this.activity.getText(R.string.page8_tips_play_record_end), Toast.LENGTH_SHORT).show();
          if (this.activity.onActivityRuning)
            this.activity.rockBackToLive();
          break;
        case AVIOCTRLDEFs.AVIOCTRL_RECORD_PLAY_START:
          System.out.println("AVIOCTRL_RECORD_PLAY_START");
          break;
        default:
          break;
        }
        break;
      case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETSUPPORTSTREAM_RESP:
        // Forces the options menu to be prepared again now that this reply has arrived.
        this.activity.invalidateOptionsMenu();
        break;
      case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETVOLUME_RESP:
        if (this.activity.mProgressBar != null)
          this.activity.mProgressBar.setVisibility(View.GONE);
        // Volume is the little-endian int at offset 4. The control button is re-enabled even when
        // the value falls outside 0..255 and is ignored.
        int volume = Packet.byteArrayToInt_Little(data, 4);
        if (this.activity.button_showctl != null)
          this.activity.button_showctl.setEnabled(true);
        Log.i("deviceinfo", "IOTYPE_USER_IPCAM_GETVOLUME_RESP..............=" + volume);
        if ((volume <= 255) && (volume >= 0))
        {
          // spvalue is stored before getvolume is set, so if the dialog opens below it shows the
          // new value.
          this.activity.spvalue = volume;
          this.activity.getvolume = true;
          // The dialog opens only once both the volume reply (getvolume) and the mic reply
          // (getmic) have arrived and isclick is set. Whichever reply comes second shows it. All
          // three flags are then cleared, so the next click waits for fresh replies.
          if ((this.activity.getmic) && (this.activity.getvolume) && (this.activity.isclick))
          {
            // Both bars are set from stored values, so the mic bar shows the micvalue saved by the
            // other reply.
            SeekBar speakVolumeBar = (SeekBar)this.activity.VolumeView.findViewById(R.id.speak_volume);
            speakVolumeBar.setMax(255);
            speakVolumeBar.setProgress(this.activity.spvalue);
            SeekBar micVolumeBar = (SeekBar)this.activity.VolumeView.findViewById(R.id.mic_volume);
            micVolumeBar.setMax(255);
            micVolumeBar.setProgress(this.activity.micvalue);
            this.activity.volumeDialog.show();
            this.activity.getvolume = false;
            this.activity.getmic = false;
            this.activity.isclick = false;
          }
        }
        break;
      case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETMIC_RESP:
        if (this.activity.mProgressBar != null)
          this.activity.mProgressBar.setVisibility(View.GONE);
        // Uses the same offset and 0..255 range as case 905. Here the button is re-enabled only
        // for in-range values.
        int micVolume = Packet.byteArrayToInt_Little(data, 4);
        Log.i("deviceinfo", "IOTYPE_USER_IPCAM_GETVOLUME_RESP..............=" + micVolume);
        if ((micVolume <= 255) && (micVolume >= 0))
        {
          // Stored before the flag, so if the dialog opens below it reads the new micvalue.
          this.activity.micvalue = micVolume;
          if (this.activity.button_showctl != null)
            this.activity.button_showctl.setEnabled(true);
          this.activity.getmic = true;
          // Besides the three flags, this case also requires volumeDialog to be set.
          if ((this.activity.getmic) && (this.activity.getvolume) && (this.activity.isclick) && (this.activity.volumeDialog != null))
          {
            SeekBar speakVolumeBar = (SeekBar)this.activity.VolumeView.findViewById(R.id.speak_volume);
            speakVolumeBar.setMax(255);
            speakVolumeBar.setProgress(this.activity.spvalue);
            SeekBar micVolumeBar = (SeekBar)this.activity.VolumeView.findViewById(R.id.mic_volume);
            micVolumeBar.setMax(255);
            micVolumeBar.setProgress(this.activity.micvalue);
            this.activity.volumeDialog.show();
            this.activity.getvolume = false;
            this.activity.getmic = false;
            this.activity.isclick = false;
          }
        }
        break;
      case 1109:
        // Shows the back-to-live button and the timeline. Hides the overlay texts and the mp4 seek
        // bar.
        if (this.activity.rockbacktoLive_photo.getVisibility() == View.GONE)
          this.activity.rockbacktoLive_photo.setVisibility(View.VISIBLE);
        if ((this.activity.txtOnlineNumberlive != null) && (this.activity.txtOnlineNumberlive.getVisibility() == View.VISIBLE))
          this.activity.txtOnlineNumberlive.setVisibility(View.GONE);
        if ((this.activity.txt_time != null) && (this.activity.txt_time.getVisibility() == View.VISIBLE))
          this.activity.txt_time.setVisibility(View.GONE);
        this.activity.myHorizontalScrollView.setVisibility(View.VISIBLE);
        this.activity.seek_bar_rl.setVisibility(View.GONE);
        break;
      case 1110:
        // Hides the back-to-live button, restores the online count and refreshes the monitor
        // before showing the timeline.
        if (this.activity.rockbacktoLive_photo.getVisibility() == View.VISIBLE)
          this.activity.rockbacktoLive_photo.setVisibility(View.GONE);
        if ((this.activity.txtOnlineNumberlive != null) && (this.activity.txtOnlineNumberlive.getVisibility() == View.GONE))
          this.activity.txtOnlineNumberlive.setVisibility(View.VISIBLE);
        if ((this.activity.txt_time != null) && (this.activity.txt_time.getVisibility() == View.VISIBLE))
          this.activity.txt_time.setVisibility(View.GONE);
        // refreshData only schedules a redraw of whatever frame the monitor already holds.
        this.activity.monitor.refreshData();
        this.activity.myHorizontalScrollView.setVisibility(View.VISIBLE);
        this.activity.seek_bar_rl.setVisibility(View.GONE);
        break;
      case 1111:
        // Periodic mp4 progress. Duration and SampleTime share mp4seekbar's range and
        // convertTime's unit.
        int duration = localBundle.getInt("duration");
        int sampleTime = localBundle.getInt("SampleTime");
        this.activity.mp4seekbar.setMax(duration);
        Log.e("Thread", "=== ===duration:" + duration + "    mSampleTime:" + sampleTime + "   getMax:" + this.activity.mp4seekbar.getMax());
        // A sample is accepted only within 2000 of the last accepted position. With seekMp4time at
        // 10000, 11500 moves the bar but 13000 does not. The bar is also left alone while the user
        // drags it (onSeekbar).
        if (Math.abs(this.activity.seekMp4time - sampleTime) < 2000L)
        {
          // An accepted sample becomes the new reference even while the user drags, so the window
          // keeps following playback.
          this.activity.seekMp4time = sampleTime;
          if (!this.activity.onSeekbar)
            this.activity.mp4seekbar.setProgress(sampleTime);
        }
        // The labels update on every message, even when the sample fell outside the window and the
        // bar did not move.
        this.activity.totalTime_tv.setText(this.activity.convertTime(duration));
        this.activity.nowTime_tv.setText(this.activity.convertTime(sampleTime));
        if (this.activity.rockbacktoLive_photo.getVisibility() == View.GONE)
          this.activity.rockbacktoLive_photo.setVisibility(View.VISIBLE);
        // The timeline stays hidden for as long as progress messages keep coming.
        this.activity.myHorizontalScrollView.setVisibility(View.GONE);
        // The icon follows isPause, using the same two images as case 1114 and PauseClickListener.
        if (!this.activity.isPause)
          this.activity.mp4pause.setImageResource(R.drawable.video_pause);
        else
          this.activity.mp4pause.setImageResource(R.drawable.video_play);
        // right2_tv is hidden only when isPlayMp4 is set and case 99 has already bound the view.
        if ((this.activity.isPlayMp4) && (this.activity.right2_tv != null))
          this.activity.right2_tv.setVisibility(View.GONE);
        if ((this.activity.txtOnlineNumberlive != null) && (this.activity.txtOnlineNumberlive.getVisibility() == View.VISIBLE))
          this.activity.txtOnlineNumberlive.setVisibility(View.GONE);
        break;
      // Restores the live layout. It hides the back-to-live button and the seek bar, shows the
      // timeline and overlay texts, and resets the monitor to the device's stored snapshot.
      case 1112:
        if (this.activity.rockbacktoLive_photo.getVisibility() == View.VISIBLE)
          this.activity.rockbacktoLive_photo.setVisibility(View.GONE);
        this.activity.myHorizontalScrollView.setVisibility(View.VISIBLE);
        this.activity.seek_bar_rl.setVisibility(View.GONE);
        if ((this.activity.txtOnlineNumberlive != null) && (this.activity.txtOnlineNumberlive.getVisibility() == View.GONE))
          this.activity.txtOnlineNumberlive.setVisibility(View.VISIBLE);
        if ((this.activity.txt_time != null) && (this.activity.txt_time.getVisibility() == View.GONE))
          this.activity.txt_time.setVisibility(View.VISIBLE);
        // The camera for mDevUID must exist in CameraManagerment. If it does not, the NPE is
        // caught after the visibility changes above have already been applied.
        MyCamera localMyCamera = CameraManagerment.getInstance().getexistCamera(this.activity.mDevUID);
        this.activity.monitor.setCameraHardware_pkg(localMyCamera.hardware_pkg);
        this.activity.monitor.setCameraPutModel(this.activity.mDevice.installmode);
        // refreshBitmap ignores null, so for a device without a snapshot the monitor keeps its
        // last frame.
        this.activity.monitor.refreshBitmap(this.activity.mDevice.snapshot);
        break;
      // Shows the record-playback failure toast only.
      case 1113:
        Toast.makeText(this.activity, this.activity.getText(R.string.page21_tips_play_record_failed), Toast.LENGTH_SHORT).show();
        break;
      case 1114:
        // Maps isPause the opposite way from case 1111: here, true shows video_pause.
        if (this.activity.isPause)
        {
          this.activity.mp4pause.setImageResource(R.drawable.video_pause);
          break;
        }
        this.activity.mp4pause.setImageResource(R.drawable.video_play);
        break;
      case 1118:
        // A new clip sets the bar's range to its duration and resets progress and time labels to
        // zero.
        int clipDuration = localBundle.getInt("duration");
        this.activity.mp4seekbar.setMax(clipDuration);
        this.activity.mp4seekbar.setProgress(0);
        this.activity.totalTime_tv.setText(this.activity.convertTime(clipDuration));
        this.activity.nowTime_tv.setText(this.activity.convertTime(0));
        break;
      // The connection-state cases store a status string in mConnStatus; most also make the
      // options menu be prepared again.
      case 419425:
        this.activity.mConnStatus = this.activity.getText(R.string.page26_page8_connstus_connecting).toString();
        break;
      // A first connection with ConnectCount at 0 only updates the status and the menu.
      case 419426:
        this.activity.mConnStatus = this.activity.getText(R.string.page8_connstus_connected).toString();
        // On connection after a reconnect attempt (ConnectCount > 0), this restarts the stream,
        // device info, audio format and audio. It then clears the reconnect state and cancels any
        // pending Reconnectrun.
        if (this.activity.ConnectCount > 0)
        {
          this.activity.mCameraManagerment.userIPCstartShow(this.activity.mDevUID);
          this.activity.mCameraManagerment.userIPCDeviceInfo(this.activity.mDevUID);
          this.activity.mCameraManagerment.userIPCGetAudioOutFormat(this.activity.mDevUID);
          this.activity.ispostingconnect = false;
          this.activity.ConnectCount = 0;
          this.activity.StartAudio();
          // removeCallbacks drops a Reconnectrun that is still queued, so no retry starts once the
          // link is back.
          this.activity.handler.removeCallbacks(this.activity.Reconnectrun);
        }
        this.activity.invalidateOptionsMenu();
        break;
      case 419427:
        this.activity.mConnStatus = this.activity.getText(R.string.page8_connstus_disconnect).toString();
        this.activity.invalidateOptionsMenu();
        // ispostingconnect keeps at most one Reconnectrun posted. It is cleared only by the
        // connected case above.
        if (!this.activity.ispostingconnect)
        {
          this.activity.ispostingconnect = true;
          // Queued on the activity's handler rather than run inline.
          this.activity.handler.post(this.activity.Reconnectrun);
        }
        break;
      // An unknown device updates the status and menu but starts no reconnect.
      case 419428:
        this.activity.mConnStatus = this.activity.getText(R.string.page8_connstus_unknown_device).toString();
        this.activity.invalidateOptionsMenu();
        break;
      // A wrong password changes only the status string; it neither refreshes the menu nor
      // reconnects.
      case 419429:
        this.activity.mConnStatus = this.activity.getText(R.string.page8_connstus_wrong_password).toString();
        break;
      case 419430:
        // Shows the loading spinner above the other views and starts a reconnect unless one is
        // already pending. mConnStatus is not changed in this case.
        if (this.activity.mProgressBar != null)
        {
          this.activity.mProgressBar.setVisibility(View.VISIBLE);
          this.activity.mProgressBar.bringToFront();
        }
        else
        {
          // The progress bar is bound on first use if the activity has not bound it yet.
          this.activity.mProgressBar = (ProgressBar)this.activity.findViewById(R.id.liveview_glview_loading);
          this.activity.mProgressBar.setVisibility(View.VISIBLE);
          this.activity.mProgressBar.bringToFront();
        }
        if (!this.activity.ispostingconnect)
        {
          this.activity.ispostingconnect = true;
          this.activity.handler.post(this.activity.Reconnectrun);
        }
        break;
      case 419432:
        this.activity.mConnStatus = this.activity.getText(R.string.page8_connstus_connection_failed).toString();
        if (!this.activity.ispostingconnect)
        {
          this.activity.ispostingconnect = true;
          // Audio is stopped only when this message is the one that starts a reconnect.
          this.activity.StopAudio();
          this.activity.handler.post(this.activity.Reconnectrun);
        }
        this.activity.invalidateOptionsMenu();
        break;
      default:
        break;
      }
      // The base Handler implementation does nothing. An exception in any case skips this call as
      // well.
      super.handleMessage(paramMessage);
    }
    catch (Exception localException)
    {
      // The exception is only printed. The message is dropped, and any field changes made before
      // the failure stay.
      localException.printStackTrace();
    }
  }
}
