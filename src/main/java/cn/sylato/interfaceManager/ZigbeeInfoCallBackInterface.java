/*
 * Registered through IOTCCMDStateCallbackInterface_Manager.setmZigbeeCallback, which forwards each
 * report here.
 */
package cn.sylato.interfaceManager;

import cn.sylato.bean.ZigbeeInfo;

/**
 * The Zigbee module info the camera reports.
 */
public interface ZigbeeInfoCallBackInterface {
	void ZigbeeInfocallback(ZigbeeInfo mZigbeeInfo);
}
