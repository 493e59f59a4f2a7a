/*
 * Receives IOTC command results for the setup screen and reports a password change through
 * haschangePassword and a notify on waitPasswordChanged.
 */
package cn.sylato.adddevice;

import cn.sylato.interfaceManager.IOTCResultCallBackInterface;

import com.sylato.IOTC.AVIOCTRLDEFs;

class PasswordChangeCallback implements IOTCResultCallBackInterface {
    final SetupAddDeviceActivity activity;

    PasswordChangeCallback(SetupAddDeviceActivity owner) {
        this.activity = owner;
    }

    @Override
    public void IOTCCMDStatecallback(int cmd, int result) {
        // Only the password reply is handled. A non-negative result marks the password changed and wakes
        // one thread waiting on waitPasswordChanged.
        if (cmd == AVIOCTRLDEFs.IOTYPE_USER_IPCAM_SETPASSWORD_RESP) {
            if (result >= 0) {
                this.activity.haschangePassword = true;
                // notify needs the monitor of waitPasswordChanged, or it throws
                // IllegalMonitorStateException; the flag is set first, so the woken thread already
                // sees true.
                synchronized (this.activity.waitPasswordChanged) {
                    try {
                        this.activity.waitPasswordChanged.notify();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            // A negative result clears the flag without notifying, so no waiter is woken by this
            // reply.
            this.activity.haschangePassword = false;
        }
    }
}
