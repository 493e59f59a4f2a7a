/*
 * Encodes the search activity's SSID and key with DataEncoder and plays them as tones through the
 * shared MyVoicePlayer, which it also stores on the activity.
 */
package cn.sylato.adddevice;

import cn.sylato.util.MyVoicePlayer;

import voice.encoder.DataEncoder;

class VoicePlayRunnable implements Runnable {

	final SearchCarmeraFragmentActivity activity;
	
	VoicePlayRunnable(SearchCarmeraFragmentActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void run() {
		activity.player = MyVoicePlayer.getInstance();
		int[] frqs = new int[19];
		for (int i = 0; i < frqs.length; i++) {
			// Builds 19 frequencies 150 apart: 4000, 4150, and so on up to 6700.
			frqs[i] = i * 150 + 4000;
		}
		activity.player.setFreqs(frqs);
		String data = DataEncoder
				.encodeString(activity.getSendData(activity.ssidStr, activity.key));
		activity.player.play(data, 100, 3000);
	}
}
