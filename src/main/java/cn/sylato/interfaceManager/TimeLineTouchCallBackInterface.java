/*
 * Registered through LiveViewTimeStateCallbackInterface_Manager.setmTimeLineTouchCallback, which
 * forwards each touch here.
 */
package cn.sylato.interfaceManager;

/**
 * The timeline was dragged to a time (UTC seconds).
 */
public interface TimeLineTouchCallBackInterface {
	void TimeLineTouchStatecallback(int mTimeUTC);
}
