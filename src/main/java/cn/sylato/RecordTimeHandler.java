/*
 * Handler that drives the recording timer display: each message's what field holds elapsed
 * milliseconds, shown as formatted time, with the indicator and text color alternating by second.
 */
package cn.sylato;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sylato.IOTC.AVIOCTRLDEFs;

class RecordTimeHandler extends Handler
{
  final LiveViewGLviewActivity activity;

  RecordTimeHandler(LiveViewGLviewActivity paramLiveViewGLviewActivity)
  {
    this.activity = paramLiveViewGLviewActivity;
  }

  public void handleMessage(Message paramMessage)
  {
    try
    {
      Log.v("deviceinfo", "what =" + paramMessage.what);
      // Updates are skipped while ImageViewRec is null; any exception from the views is printed.
      if (this.activity.ImageViewRec != null)
      {
        // Integer division drops milliseconds: 61500 gives 61 seconds, which is odd, so the odd
        // branch runs; 62000 gives 62 and the even colors.
        this.activity.recode_time_txt.setText(AVIOCTRLDEFs.secToTime(paramMessage.what / 1000));
        // Even and odd seconds swap the color and icon, so the indicator blinks once a second.
        if (0 == paramMessage.what / 1000 % 2)
        {
          this.activity.recode_time_txt.setTextColor(this.activity.getResources().getColor(R.color.record_time_even));
          this.activity.ImageViewRec.setBackgroundResource(R.drawable.record_indicator_even);
          return;
        }
        this.activity.ImageViewRec.setBackgroundResource(R.drawable.record_indicator_odd);
        this.activity.recode_time_txt.setTextColor(this.activity.getResources().getColor(R.color.record_time_odd));
        return;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
