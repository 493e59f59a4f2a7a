/*
 * Sends message 2 to the search activity's handler about every 1210 ms while activity.open stays
 * true, so each tick advances the progress bar by one.
 */
package cn.sylato.adddevice;

class ProgressTickThread extends Thread {

	final SearchCarmeraFragmentActivity activity;
	
	ProgressTickThread(SearchCarmeraFragmentActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void run() {
		while (activity.open) {
			activity.handler.sendEmptyMessage(2);
			try {
				sleep(1210);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
