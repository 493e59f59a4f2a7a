/*
 * Stores the received ZigbeeInfo and sets recZigbee on the activity, then posts QrcodeDialogShower
 * to the UI thread.
 */
package cn.sylato;

import cn.sylato.bean.ZigbeeInfo;
import cn.sylato.interfaceManager.ZigbeeInfoCallBackInterface;

class ZigbeeInfoCallback implements ZigbeeInfoCallBackInterface {
    final LiveViewGLviewActivity activity;

    ZigbeeInfoCallback(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void ZigbeeInfocallback(ZigbeeInfo mZigbeeInfo) {
        activity.recZigbee = true;
        activity.mZigbeeInfo = mZigbeeInfo;
        // Both fields are set before the post, so the dialog runs after they are in place.
        activity.runOnUiThread(new QrcodeDialogShower(this));
    }
}
