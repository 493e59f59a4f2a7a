/*
 * Implemented by the live view and registered through
 * LiveViewTimeStateCallbackInterface_Manager.setmCallback, which routes both calls to it.
 */
package cn.sylato.interfaceManager;

/**
 * Time of the video shown: the camera's UTC seconds from each I-frame, and the length in
 * milliseconds of each frame written to a recording.
 */
public interface LiveViewTimeCallBackInterface {
	void TimeUTCStatecallback(long mTimeUTC);

	void saveTimeMsSeccallback(long mTimeMs);
}
