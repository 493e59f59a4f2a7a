/*
 * Repeats the LAN search off the UI thread, storing the array in searchResults before posting
 * message 9999, so the handler reads the new results.
 */
package cn.sylato.adddevice;

import com.my.IOTC.UBICAPIs;

class LanRefreshThread extends Thread {
    final LanRefreshClickListener clickListener;

    LanRefreshThread(LanRefreshClickListener owner) {
        this.clickListener = owner;
    }

    @Override
    public void run() {
        this.clickListener.searchHandler.activity.searchResults = UBICAPIs.IOTC_Lan_Search(new int[1], 3000);
        this.clickListener.searchHandler.activity.handler.sendEmptyMessage(9999);
    }
}
