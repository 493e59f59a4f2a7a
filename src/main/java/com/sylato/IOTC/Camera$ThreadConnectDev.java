/*
 * Runs a device connection loop on its own thread. Each attempt asks the session API for a session
 * id and connects by the camera's UID. On success it registers the session check callback, marks
 * the camera connected and wakes any thread waiting on mWaitObjectForConnected. Failures are
 * sorted by the returned code into fixed-delay retries, growing-delay retries, uncounted retries
 * or an immediate stop, and state codes are reported through DeviceStateCallbackInterface_Manager.
 * stopThread clears the running flag, stops a pending connect and notifies the shared wait lock,
 * so a sleeping retry returns at once.
 */
package com.sylato.IOTC;

import android.util.Log;

import cn.sylato.interfaceManager.DeviceStateCallbackInterface_Manager;

import com.my.IOTC.UBICAPIs;

class Camera$ThreadConnectDev extends Thread {
  final Camera camera;
  private int mConnType = -1;
  private volatile boolean mIsRunning = false;
  /**
   * Lock that the retry waits sleep on; stopThread notifies it to cut a wait short.
   */
  private Object m_waitForStopConnectThread = new Object();


  public Camera$ThreadConnectDev(Camera camera, int connType) {
    this.camera = camera;
    this.mConnType = connType;
  }

  public void run() {
    this.camera.isConected = false;
    this.mIsRunning = true;
    int retryCount = 0;

    int reconnectDelayMs = 0;

    while (this.mIsRunning && this.camera.mSID < 0 && !Thread.interrupted()) {
      DeviceStateCallbackInterface_Manager.getInstance().DeviceStateCallbackInterface(this.camera.mDevUID, 0, 419425);

      int libVer = UBICAPIs.UBIC_GetDevLibVer(this.camera.mDevUID);

      // Both API wrappers get the library version reported for this UID, on every attempt, so
      // their p4plibver stays in step with it.
      if (this.camera.ubia_UBICAPIs.p4plibver != libVer) {
        this.camera.ubia_UBICAPIs.p4plibver = libVer;
      }
      if (this.camera.ubia_UBICAVAPIs.p4plibver != libVer) {
        this.camera.ubia_UBICAVAPIs.p4plibver = libVer;
      }

      this.camera.nGet_SID = this.camera.ubia_UBICAPIs.IOTC_Get_SessionID();
      if (this.camera.nGet_SID >= 0) {
        this.camera.mSID = this.camera.ubia_UBICAPIs.IOTC_Connect_ByUID_Parallel(this.camera.mDevUID, this.camera.nGet_SID);
        // Reset once the connect call returns, so stopThread only stops a connect that is still in
        // progress.
        this.camera.nGet_SID = -1;
      }
      if (this.camera.mSID >= 0) {
        UBICAPIs.UBIC_Session_Check_ByCallBackFn(this.camera.mSID, this.camera.iotcubia);
        this.camera.isConected = true;
        DeviceStateCallbackInterface_Manager.getInstance().DeviceStateCallbackInterface(this.camera.mDevUID, 0, 419426);
        synchronized (this.camera.mWaitObjectForConnected) {
          this.camera.mWaitObjectForConnected.notify();
        }
        retryCount = 0;
        // Going back to the loop test ends the loop, since mSID is now non-negative.
        continue;
      }
      // These codes retry after a fixed 2000 ms wait and give up once retryCount exceeds
      // RECONNECT_COUNT.
      if ((this.camera.mSID == -20) || (this.camera.mSID == -14) || (this.camera.mSID == -23) || (this.camera.mSID == -22) || (this.camera.mSID == -13)) {
        retryCount++;

        this.camera.isConected = false;

        try {
          synchronized(m_waitForStopConnectThread)
          {
            m_waitForStopConnectThread.wait(2000L);
          }
        } catch (InterruptedException e) {
          // The exception clears the interrupt status, so an interrupt during the wait does not
          // end the loop by itself.
          e.printStackTrace();
        }
        this.camera.ubia_UBICAPIs.IOTC_Session_Close(this.camera.mSID);
        if (retryCount <= this.camera.RECONNECT_COUNT) continue;
        DeviceStateCallbackInterface_Manager.getInstance().DeviceStateCallbackInterface(this.camera.mDevUID, 0, 419432);
        break;
      }

      if ((this.camera.mSID != -15) && (this.camera.mSID != -10) && (this.camera.mSID != -19)) {
        // Codes -36 and -37 retry at once without counting. Any other code reports state 419432
        // and stops.
        if ((this.camera.mSID != -36) && (this.camera.mSID != -37)) {
          this.camera.isConected = false;
          DeviceStateCallbackInterface_Manager.getInstance().DeviceStateCallbackInterface(this.camera.mDevUID, 0, 419432);
        }
        else {
          this.camera.isConected = false;
          DeviceStateCallbackInterface_Manager.getInstance().DeviceStateCallbackInterface(this.camera.mDevUID, 0, 419430);
          continue;
        }
        break;
      }
      else {
        this.camera.isConected = false;

        // wait one second longer on each retry, at most one minute
        reconnectDelayMs = 60000;

        retryCount++;

        // Example: the third retry waits 3000 ms, and from the 61st retry on the 60000 ms cap
        // holds.
        if(retryCount <= 60)
          reconnectDelayMs = retryCount * 1000;

        try {
          synchronized(m_waitForStopConnectThread)
          {
            m_waitForStopConnectThread.wait(reconnectDelayMs);
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        this.camera.ubia_UBICAPIs.IOTC_Session_Close(this.camera.mSID);

        if (retryCount > this.camera.RECONNECT_COUNT) {
          DeviceStateCallbackInterface_Manager.getInstance().DeviceStateCallbackInterface(this.camera.mDevUID, 0, 419432);
          break;
        }
      }
    }

    // Also covers leaving through stopThread or an interrupt, so a loop that ends unconnected
    // always reports state 419432.
    if (this.camera.mSID < 0) {
      this.camera.isConected = false;
      DeviceStateCallbackInterface_Manager.getInstance().DeviceStateCallbackInterface(this.camera.mDevUID, 0, 419432);
    }

    Log.i("IOTCamera", "   设备连接  ===ThreadConnectDev exit===");
  }
  public void stopThread() {
	    this.mIsRunning = false;
	    // Only a session id still held by a pending connect is stopped; it is -1 again once the
	    // connect returns.
	    if (this.camera.nGet_SID >= 0) {
	      this.camera.ubia_UBICAPIs.IOTC_Connect_Stop_BySID(this.camera.nGet_SID);
	    }
	    synchronized (m_waitForStopConnectThread) {
	      m_waitForStopConnectThread.notify();
	    }
	  }
}
