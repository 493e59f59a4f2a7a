/*
 * Runs the first LAN search off the UI thread with the argument 3000, then posts message 9999 so
 * the handler shows the results.
 */
package cn.sylato.adddevice;

import com.my.IOTC.UBICAPIs;

class LanSearchThread extends Thread {
    final LanSearchHandler searchHandler;

    LanSearchThread(LanSearchHandler owner) {
        this.searchHandler = owner;
    }

    @Override
    public void run() {
        this.searchHandler.activity.searchResults = UBICAPIs.IOTC_Lan_Search(new int[1], 3000);
        this.searchHandler.activity.handler.sendEmptyMessage(9999);
    }
}
