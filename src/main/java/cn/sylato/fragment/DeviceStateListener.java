/*
 * Mirrors connection-state callbacks into the DeviceInfo that MainCameraFragment holds for the
 * given device ID. The raw code is stored, and the code then picks the Status text and the online,
 * offline and lineing flags. For some codes the fragment's camera manager is also told to start,
 * stop or restart the connection. After each update an AdapterRefreshRunnable is posted to the UI
 * thread so the list redraws. Callbacks for unknown IDs are ignored, and the live-count callback
 * does nothing.
 */
package cn.sylato.fragment;

import android.util.Log;

import cn.sylato.R;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface;

class DeviceStateListener implements DeviceStateCallbackInterface {
	final MainCameraFragment fragment;

	DeviceStateListener(MainCameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void DeviceStateCallbackInterface(String did,
			int msgType, int msgParam) {
		Log.d("test", "设备状况返回：did==" + did + "  msgType=" + msgType
				+ "   msgParam =" + msgParam);
		DeviceInfo mydeviceInfo = MainCameraFragment.getexistDevice(did);
		if (mydeviceInfo != null) {
			// The code is stored before the switch, so a code with no case still updates
			// device_connect_state and still triggers a refresh.
			mydeviceInfo.device_connect_state = msgParam;
			switch (msgParam) {
			// Sets the connecting text with only lineing true.
			case 419425:
				mydeviceInfo.Status = fragment.getResources().getString(R.string.page26_page8_connstus_connecting);
				mydeviceInfo.online = false;
				mydeviceInfo.offline = false;
				mydeviceInfo.lineing = true;
				break;
			// Marks the device online, resets connect_count to 0 and starts the client with the
			// stored view account and password.
			case 419426:
				mydeviceInfo.Status = fragment.getResources().getString(R.string.fragment_liveviewactivity_publiccameraactivity_setupadddeviceactivity_state_connected);
				mydeviceInfo.online = true;
				mydeviceInfo.offline = false;
				mydeviceInfo.lineing = false;
				mydeviceInfo.connect_count = 0;
				fragment.mCameraManagerment.StartClient(did,
						mydeviceInfo.viewAccount, mydeviceInfo.viewPassword);
				break;
			// The codes 419427, 419428 and 419432 all mark the device offline and stop its
			// connection, and they differ only in the status text.
			case 419427:
				if (mydeviceInfo != null) {
					mydeviceInfo.Status = fragment.getResources().getString(R.string.fragment_liveviewactivity_mainactivity_state_disconnected);
					mydeviceInfo.online = false;
					mydeviceInfo.offline = true;
					mydeviceInfo.lineing = false;
					fragment.mCameraManagerment.StopPPPP(did);
				}

				break;
			case 419428:
				if (mydeviceInfo != null) {
					mydeviceInfo.Status = fragment.getResources().getString(R.string.page17_connstus_unknown_device);
					mydeviceInfo.online = false;
					mydeviceInfo.offline = true;
					mydeviceInfo.lineing = false;
					fragment.mCameraManagerment.StopPPPP(did);
				}

				break;
			// Marks the device offline but, unlike the other offline codes, does not stop the
			// connection.
			case 419429:
				if (mydeviceInfo != null) {
					mydeviceInfo.Status = fragment.getResources().getString(R.string.page26_connstus_wrong_password);
					mydeviceInfo.offline = true;
					mydeviceInfo.lineing = false;
					mydeviceInfo.online = false;
				}
				break;
			// Stops the connection, sleeps one second on the thread that delivered this callback,
			// then starts it again with the stored credentials.
			case 419430:
				if (mydeviceInfo != null) {
					mydeviceInfo.Status = fragment.getResources().getString(R.string.fragment_liveviewactivity_mainactivity_state_disconnected);
					mydeviceInfo.online = false;
					mydeviceInfo.offline = true;
					mydeviceInfo.lineing = false;
					fragment.mCameraManagerment.StopPPPP(did);
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					fragment.mCameraManagerment.StartPPPP(
							did, mydeviceInfo.viewAccount,
							mydeviceInfo.viewPassword);
				}

				break;
			case 419432:
				if (mydeviceInfo != null) {
					String text = fragment.getResources().getString(R.string.page26_page8_MyCameraFragment_connstus_connection_failed);
					mydeviceInfo.Status = text;
					Log.i("main", " text =" + text);
					mydeviceInfo.offline = true;
					mydeviceInfo.lineing = false;
					mydeviceInfo.online = false;
					fragment.mCameraManagerment.StopPPPP(did);
				}
				break;
			// Sets the same text and flags as 419426 but does not start the client.
			case 419433:
				mydeviceInfo.Status = fragment.getResources().getString(R.string.fragment_liveviewactivity_publiccameraactivity_setupadddeviceactivity_state_connected);
				mydeviceInfo.online = true;
				mydeviceInfo.offline = false;
				mydeviceInfo.lineing = false;
				mydeviceInfo.connect_count = 0;
			}
			// The refresh is posted for every known device, whether or not a case matched.
			MainCameraFragment.getInstance().getActivity()
					.runOnUiThread(new AdapterRefreshRunnable(this, mydeviceInfo));

		}

	}

	/**
	 * The success and failure counts are ignored.
	 */
	@Override
	public void DeviceStateCallbackLiveInterface(String did,
			int connectionSuccessCount, int connectionFailCount) {
	};
}
