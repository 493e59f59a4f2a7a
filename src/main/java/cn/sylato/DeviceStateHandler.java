/*
 * Handles live-view connection-state callbacks for any device in the main fragment's list: it
 * stores the code on the shared DeviceInfo, sets that record's status text and online, offline and
 * lineing flags, and stops, restarts or starts the session depending on the code. When the device
 * is the one the activity is showing, it then posts a ConnStatusUpdater to the UI thread. Only the
 * live callback does any work; the other interface method ignores its arguments.
 */
package cn.sylato;

import android.util.Log;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.fragment.MainCameraFragment;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface;

class DeviceStateHandler implements DeviceStateCallbackInterface {
    final LiveViewGLviewActivity activity;

    DeviceStateHandler(LiveViewGLviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Receives no handling; all state work happens in the live variant below.
     */
    @Override
    public void DeviceStateCallbackInterface(String did, int msgType,
                                             int msgParam) {
    }

    @Override
    public void DeviceStateCallbackLiveInterface(String did, int msgType,
                                                 int device_connect_state) {
        Log.d("test", activity.toString() + "did==" + did + "  msgType=" + msgType + "   msgParam =" + device_connect_state);
        // An id that is not in the fragment's list is ignored completely, including the UI update
        // at the end.
        DeviceInfo device_publicfrag = MainCameraFragment.getexistDevice(did);
        if (device_publicfrag != null) {
            // The code is stored before the switch, so the ConnStatusUpdater created below
            // captures this same value.
            device_publicfrag.device_connect_state = device_connect_state;
            // Each listed case leaves exactly one of online, offline and lineing true; for
            // example, the 419429 case sets offline true and the other two false. Unlisted codes
            // keep the old text and flags.
            switch (device_connect_state) {
                case 419425:
                    if (device_publicfrag != null) {
                        device_publicfrag.Status = activity.getResources().getString(R.string.page26_page8_connstus_connecting);
                        device_publicfrag.online = false;
                        device_publicfrag.offline = false;
                        device_publicfrag.lineing = true;
                    }
                    break;
                case 419427:
                    if (device_publicfrag != null) {
                        device_publicfrag.Status = activity.getResources().getString(R.string.fragment_liveviewactivity_mainactivity_state_disconnected);
                        device_publicfrag.online = false;
                        device_publicfrag.offline = true;
                        device_publicfrag.lineing = false;
                        // This case, 419428 and 419432 also close the session with StopPPPP; the
                        // 419429 case does not.
                        activity.mCameraManagerment.StopPPPP(did);
                    }
                    break;
                case 419428:
                    if (device_publicfrag != null) {
                        device_publicfrag.Status = activity.getResources().getString(R.string.page8_connstus_unknown_device);
                        device_publicfrag.online = false;
                        device_publicfrag.offline = true;
                        device_publicfrag.lineing = false;
                        activity.mCameraManagerment.StopPPPP(did);
                    }
                    break;
                case 419429:
                    if (device_publicfrag != null) {
                        device_publicfrag.Status = activity.getResources().getString(R.string.page8_connstus_wrong_password);
                        device_publicfrag.offline = true;
                        device_publicfrag.lineing = false;
                        device_publicfrag.online = false;
                    }
                    break;
                case 419430:
                    if (device_publicfrag != null) {
                        device_publicfrag.Status = activity.getResources().getString(R.string.fragment_liveviewactivity_mainactivity_state_disconnected);
                        device_publicfrag.online = false;
                        device_publicfrag.offline = true;
                        device_publicfrag.lineing = false;
                        // The restart goes to its own thread because the task sleeps one second
                        // between stopping and starting, which would otherwise hold up this
                        // callback.
                        new Thread(new RestartConnectionTask(this, did,
                                device_publicfrag)).start();
                    }
                    break;
                case 419432:
                    if (device_publicfrag != null) {
                        String statusText = activity.getResources().getString(R.string.page8_connstus_connection_failed);
                        device_publicfrag.Status = statusText;
                        Log.i("main", " text =" + statusText);
                        device_publicfrag.offline = true;
                        device_publicfrag.lineing = false;
                        device_publicfrag.online = false;
                        activity.mCameraManagerment.StopPPPP(did);
                    }
                    break;
                case 419426:
                    device_publicfrag.Status = activity.getResources().getString(R.string.fragment_liveviewactivity_publiccameraactivity_setupadddeviceactivity_state_connected);
                    device_publicfrag.online = true;
                    device_publicfrag.offline = false;
                    device_publicfrag.lineing = false;
                    // A connected device gets its client started with the account and password
                    // stored on its record.
                    activity.mCameraManagerment.StartClient(did,
                            device_publicfrag.viewAccount,
                            device_publicfrag.viewPassword);
                    break;
            }
            // UIDs are compared ignoring case, and a null mDevUID skips the post.
            if (device_publicfrag != null && activity.mDevUID != null && device_publicfrag.UID.equalsIgnoreCase(activity.mDevUID)) {
                activity.runOnUiThread(new ConnStatusUpdater(this, device_publicfrag));
            }
        }
    }
}
