/*
 * A process-wide singleton with two volatile listener slots. The forwarding methods read a slot
 * once into a local and call it only when it is set, so events that arrive before registration or
 * after clearing are dropped. Both video-time calls share mCallback, so one registration covers
 * I-frame times and recording lengths.
 */
package cn.sylato.interfaceManager;

/**
 * Delivers the shown video's time to the live view (setmCallback) and timeline touches to their
 * callback (setmTimeLineTouchCallback).
 */
public class LiveViewTimeStateCallbackInterface_Manager {
	private static final LiveViewTimeStateCallbackInterface_Manager INSTANCE = new LiveViewTimeStateCallbackInterface_Manager();
	private volatile LiveViewTimeCallBackInterface mCallback;
	private volatile TimeLineTouchCallBackInterface mTimeLineTouchCallback;

	public static LiveViewTimeStateCallbackInterface_Manager getInstance() {
		return INSTANCE;
	}

	public void setmCallback(LiveViewTimeCallBackInterface callback) {
		mCallback = callback;
	}

	public void setmTimeLineTouchCallback(TimeLineTouchCallBackInterface callback) {
		mTimeLineTouchCallback = callback;
	}

	public void TimeUTCStatecallback(long mTimeUTC) {
		LiveViewTimeCallBackInterface cb = mCallback;
		if (cb != null)
			cb.TimeUTCStatecallback(mTimeUTC);
	}

	public void saveTimeMsSeccallback(long mTimeMs) {
		LiveViewTimeCallBackInterface cb = mCallback;
		if (cb != null)
			cb.saveTimeMsSeccallback(mTimeMs);
	}

	/**
	 * Takes int seconds, the type TimeLineTouchCallBackInterface uses, unlike the long of
	 * TimeUTCStatecallback.
	 */
	public void TimeLineTouchStatecallback(int mTimeUTC) {
		TimeLineTouchCallBackInterface cb = mTimeLineTouchCallback;
		if (cb != null)
			cb.TimeLineTouchStatecallback(mTimeUTC);
	}
}
