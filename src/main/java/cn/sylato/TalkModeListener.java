/*
 * Switches two-way audio when the listen or talk radio button is checked: listen stops speaking
 * and starts listening, talk does the reverse, and mIsListening and mIsSpeaking are set to match.
 */
package cn.sylato;

import android.view.View;
import android.widget.RadioGroup;

class TalkModeListener
  implements RadioGroup.OnCheckedChangeListener
{
  final LiveViewGLviewActivity activity;
  private final View voiceLayout;

  TalkModeListener(LiveViewGLviewActivity paramLiveViewGLviewActivity, View voiceLayout)
  {
    this.activity = paramLiveViewGLviewActivity;
    this.voiceLayout = voiceLayout;
  }

  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    // Button ids are looked up in the voice layout on each change; any other checked id changes
    // nothing.
    if (checkedId == voiceLayout.findViewById(R.id.radio_listen).getId())
    {
      this.activity.mCameraManagerment.userIPCstopSpeak(this.activity.mDevUID);
      this.activity.mCameraManagerment.userIPCstartListen(this.activity.mDevUID);
      this.activity.mIsListening = true;
      this.activity.mIsSpeaking = false;
    }
    else if (checkedId == voiceLayout.findViewById(R.id.radio_talk).getId())
    {
      // Speaking starts before listening stops, the reverse order of the listen branch.
      this.activity.mCameraManagerment.userIPCstartSpeak(this.activity.mDevUID);
      this.activity.mCameraManagerment.userIPCstopListen(this.activity.mDevUID);
      this.activity.mIsListening = false;
      this.activity.mIsSpeaking = true;
    }
  }
}
