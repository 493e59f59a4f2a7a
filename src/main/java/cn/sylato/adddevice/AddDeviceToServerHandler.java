/*
 * Handles the JSON reply of an asynchronous request that registers a camera on a server. It keeps
 * the nickname, UID, view password and flag given when the request was made. onStart shows the
 * activity's progress bar, and both outcomes dismiss it. When the reply's state is true, the
 * camera is saved to the local database and its details go back to the caller. Otherwise a message
 * is shown, chosen by the reply's reason code.
 */
package cn.sylato.adddevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.sylato.db.DatabaseManager;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class AddDeviceToServerHandler extends JsonHttpResponseHandler {
    final AddDeviceActivity activity;
    private final String nickname;
    private final String uid;
    private final String viewPassword;
    /**
     * Passed unchanged as the last argument of DatabaseManager.addDevice.
     */
    private final int deviceFlag;

    AddDeviceToServerHandler(AddDeviceActivity owner, String nickname, String uid, String viewPassword, int deviceFlag) {
        this.activity = owner;
        this.nickname = nickname;
        this.uid = uid;
        this.viewPassword = viewPassword;
        this.deviceFlag = deviceFlag;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.activity.mProgressBar.show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        this.activity.mProgressBar.dismiss();
        this.activity.getHelper().showMessage(R.string.page6_failed_to_add_device);
        error.printStackTrace();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        this.activity.mProgressBar.dismiss();
        Log.d("url", "addDeviceToServer:" + response.toString());
        if (response.toString() == null) {
            return;
        }
        // Only a true "state" stores the device, with account "admin", the view password and the
        // flag. The new row id is returned with RESULT_OK.
        if (response.optBoolean("state")) {
            long insert_ID = new DatabaseManager(this.activity).addDevice(this.nickname, this.uid, "", "", "admin", this.viewPassword, 3, 0, this.deviceFlag);
            Toast.makeText(this.activity, this.activity.getText(R.string.page6_tips_add_camera_ok).toString(), Toast.LENGTH_SHORT).show();
            // The extras mirror what was stored, with empty dev_name and dev_pwd as in the row,
            // plus a fixed video_quality of 0 and camera_channel of 1.
            Bundle b = new Bundle();
            b.putLong("db_id", insert_ID);
            b.putString("dev_nickname", this.nickname);
            b.putString("dev_uid", this.uid);
            b.putString("dev_name", "");
            b.putString("dev_pwd", "");
            b.putString("view_acc", "admin");
            b.putString("view_pwd", this.viewPassword);
            b.putInt("video_quality", 0);
            b.putInt("camera_channel", 1);
            Intent it = new Intent();
            it.putExtras(b);
            this.activity.setResult(Activity.RESULT_OK, it);
            // Finishing delivers the result to the caller, and the return keeps the failure branch
            // below from also running.
            this.activity.finish();
            return;
        }
        // A false or missing state lands here; getInt throws when reason is absent or not numeric,
        // and in that case no message is shown at all.
        try {
            // Reason 207 gets the camera-added-by-another-user text; any other reason gets the
            // generic failure text.
            if (response.getInt("reason") == 207) {
                this.activity.getHelper().showMessage(R.string.page6_camera_added_by_other_user);
            } else {
                this.activity.getHelper().showMessage(R.string.page6_failed_to_add_device);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
