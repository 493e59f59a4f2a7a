/*
 * Opens the activity's QR code dialog via showQrcodeDialo on the UI thread, after
 * ZigbeeInfoCallback has stored the info.
 */
package cn.sylato;

class QrcodeDialogShower implements Runnable {
    final ZigbeeInfoCallback callback;

    QrcodeDialogShower(ZigbeeInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showQrcodeDialo();
    }
}
