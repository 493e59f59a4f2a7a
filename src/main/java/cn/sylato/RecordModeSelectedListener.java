/*
 * Spinner listener that sends the selected position as the record mode for the current device
 * channel through the camera manager.
 */
package cn.sylato;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class RecordModeSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final AdvancedSettingActivity activity;

  RecordModeSelectedListener(AdvancedSettingActivity paramAdvancedSettingActivity)
  {
    this.activity = paramAdvancedSettingActivity;
  }

  public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Nothing is sent while mCamera is null or recordvalue is false; the position is passed
    // unchanged, so adapter order sets the mode value.
    if ((this.activity.mCamera != null) && (this.activity.recordvalue))
    {
      this.activity.mCameraManagerment.userIPCSetRecord(this.activity.mCamera.getmUID(), this.activity.mDevice.getChannelIndex(), paramInt);
      Log.i("deviceinfo", "setOnItemSelectedListener...设置录像模式.......=" + paramInt);
    }
  }

  public void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
