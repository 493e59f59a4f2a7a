/*
 * Reacts to three message codes from the search activity. Code 0 ends a failed search and resets
 * the progress UI, code 1 moves on to SetupAddDeviceActivity for the selected UID, and code 2
 * advances the round progress bar. It works directly on the activity's fields, so open,
 * processcount, selectUidStr and the view references must be set before messages arrive.
 */
package cn.sylato.adddevice;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.sylato.bean.MyCamera;
import cn.sylato.manager.CameraManagerment;

import java.util.Iterator;

class SearchHandler extends Handler {
	final SearchCarmeraFragmentActivity activity;
	
	SearchHandler(SearchCarmeraFragmentActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		// Setting open to false also ends ProgressTickThread's loop. Resetting the counters to 0
		// makes a retry start from an empty bar, and only the small reset button stays visible.
		case 0:
			activity.display.setText(R.string.fragment_conn_camera_search_fail);
			activity.open = false;
			activity.searchRound = 0;
			activity.processcount = 0;
			activity.roundProgressBar.setVisibility(View.GONE);
			activity.tvRotateCircleProcess.setText(activity.processcount+"%");
			activity.mIvRotateCircle.setVisibility(View.GONE);
			activity.tvRotateCircleProcess.setVisibility(View.GONE);
			activity.findViewById(R.id.btnSamllReset).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btnBigReset).setVisibility(View.GONE);
			activity.player.stop();
			break;
		case 1:
			CameraManagerment.getInstance();
			Iterator iterator = CameraManagerment.CameraList.iterator();
			CameraManagerment.getInstance();
			Log.i("mycamera", "camera:" + CameraManagerment.CameraList.size());

			boolean isexist = false;
			while (iterator.hasNext()) {
				MyCamera tempCamera = (MyCamera) iterator.next();
				if (activity.selectUidStr.equalsIgnoreCase(tempCamera.getUID())) {
					isexist = true;
					break;
				}
			}
			// The UID match ignores case. A UID already in CameraList has its database entry
			// deleted first; otherwise both paths are the same: finish this activity and open
			// SetupAddDeviceActivity with selectUID.
			if (isexist) {
				activity.deleteDeviceFromDB(activity.selectUidStr);
				activity.finish();
				Intent intent = new Intent();
				intent.setClass(activity,
						SetupAddDeviceActivity.class);
				intent.putExtra("selectUID", activity.selectUidStr);
				activity.startActivity(intent);
			} else {
				activity.finish();
				Intent intent = new Intent();
				intent.setClass(activity,
						SetupAddDeviceActivity.class);
				intent.putExtra("selectUID", activity.selectUidStr);
				activity.startActivity(intent);
			}
			break;
		// processcount grows by one per message, so after 30 ticks the bar shows 30.
		case 2:
			activity.processcount++;
			activity.roundProgressBar.setProgress(activity.processcount);
			activity.roundProgressBar.setVisibility(View.VISIBLE);

			break;
		default:
			break;
		}
	}
}
