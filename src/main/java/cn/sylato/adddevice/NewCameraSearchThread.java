/*
 * Shares open, searchRound, processcount and selectUidStr with the activity and reports back
 * through its handler. Each round first checks whether the progress bar is full, then waits, then
 * searches the LAN once.
 */
package cn.sylato.adddevice;

import com.my.IOTC.UBICAPIs;
import com.tutk.IOTC.st_LanSearchInfo2;

/**
 * Searches the LAN until a camera that is not saved answers (message 1 with its UID in
 * selectUidStr) or the progress bar is full (message 0), while the activity is open.
 */
class NewCameraSearchThread extends Thread {
	final SearchCarmeraFragmentActivity activity;

	NewCameraSearchThread(SearchCarmeraFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The loop also stops quietly, with no message, when open is cleared elsewhere, for
		// example in onDestroy.
		for (activity.searchRound = 0; activity.open; activity.searchRound++) {
			// processcount is compared with the bar's max before every round, so a full bar ends
			// the search as a failure.
			if (activity.processcount >= activity.roundProgressBar.getMax()) {
				activity.handler.sendEmptyMessage(0);
				return;
			}
			try {
				// the camera joins only after it has heard the tones
				sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			// Each search waits up to 1000 ms for answers. A null result skips straight to the
			// next round.
			st_LanSearchInfo2[] results = UBICAPIs.IOTC_Lan_Search(new int[1], 1000);
			for (int n = 0; results != null && n < results.length; n++) {
				String uid = new String(results[n].UID).trim();
				if (activity.open && !activity.isSaved(uid)) {
					// open is cleared before reporting, which ends the tick loop and later rounds,
					// so one camera is reported once.
					activity.open = false;
					activity.selectUidStr = uid;
					activity.handler.sendEmptyMessage(1);
					return;
				}
			}
		}
	}
}
