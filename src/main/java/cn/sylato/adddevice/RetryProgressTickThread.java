/*
 * Drives the activity's progress display by posting message 2 to its handler. The first tick goes
 * out at once, with no delay.
 */
package cn.sylato.adddevice;

/**
 * Sends the same tick as ProgressTickThread: message 2 every 1210 ms while open is true.
 */
class RetryProgressTickThread extends Thread {
	final SearchCarmeraFragmentActivity activity;
	
	RetryProgressTickThread(SearchCarmeraFragmentActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void run() {
		while (activity.open) {
			// The handler is read on each pass, so ticks always reach the activity's current
			// handler.
			activity.handler.sendEmptyMessage(2);
			try {
				// Interrupts are swallowed. Only clearing open stops the thread.
				sleep(1210);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
