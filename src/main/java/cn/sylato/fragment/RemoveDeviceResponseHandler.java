/*
 * Finishes removing the selected camera once the server answers with JSON. On success it stops,
 * disconnects and unhooks the camera, drops it from CameraList, deletes snapshot files and rows,
 * the device row and its notification tag, removes the DeviceInfo, refreshes the list and
 * notification, then shows a success alert. The reply is only logged, never inspected; on failure
 * only the progress bar is dismissed.
 */
package cn.sylato.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import cn.sylato.R;
import cn.sylato.db.DatabaseManager;
import cn.sylato.manager.CameraManagerment;
import cn.sylato.manager.NotificationTagManager;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import org.json.JSONObject;

class RemoveDeviceResponseHandler extends JsonHttpResponseHandler {

    final MainCameraFragment MF;

    RemoveDeviceResponseHandler(MainCameraFragment mf) {
        super();
        MF = mf;
    }

    @Override
    public void onStart() {

        super.onStart();
        MF.mProgressBar.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        MF.mProgressBar.dismiss();
        Log.d("url", "removeDevice:" + response.toString());
        // The camera is stopped and detached before leaving CameraList, so the fragment no longer
        // receives its events.
        MF.selectedCamera.stop(0);
        MF.selectedCamera.disconnect();
        MF.selectedCamera.unregisterIOTCListener(MF);

        CameraManagerment.CameraList.remove(MF.selectedCamera);

        DatabaseManager dbmg = new DatabaseManager(MF.getActivity());
        if (dbmg != null) {
            SQLiteDatabase db = dbmg.getReadableDatabase();
            // Fetches up to 4 snapshot rows for this UID ordered by _id, through LIMIT 4 appended
            // to the order clause; column index 2 is file_path.
            Cursor c = db.query("snapshot", new String[]{"_id", "dev_uid", "file_path", "time"},
                    "dev_uid = ?", new String[]{String.valueOf(MF.selectedDevice.UID)},
                    null, null, BaseColumns._ID + " LIMIT 4");
            while (c.moveToNext()) {
                File file = new File(c.getString(2));
                if (file.exists()) file.delete();
            }
            c.close();
            db.close();
            // The rows are removed only after the files, because the file paths are read from
            // those rows.
            dbmg.removeSnapshotByUID(MF.selectedDevice.UID);
            dbmg.removeDeviceByUID(MF.selectedDevice.UID);
            NotificationTagManager.getInstance().removeTag(MF.selectedDevice.UID);
            MainCameraFragment.DeviceList.remove(MF.selectedDevice);
            MF.adapter.notifyDataSetChanged();

            String sNotificationText = "";
            // The text uses the remaining camera count, e.g. one left gives notification_text_2
            // with 1, none gives notification_text_1 with the app name.
            if (CameraManagerment.CameraList.size() == 0)
                sNotificationText = String.format(MF.getActivity().getText(R.string.notification_text_1).toString(), MF.getActivity().getText(R.string.app_name).toString());
            else
                sNotificationText = String.format(MF.getActivity().getText(R.string.notification_text_2).toString(), CameraManagerment.CameraList.size());
            MF.verifyCameraLimit();
            MF.startOnGoingNotification(sNotificationText);

        }
        MainCameraFragment.showAlert(MF.getActivity(), MF.getActivity().getText(R.string.app_name),
                MF.getActivity().getText(R.string.tips_operation_successful), MF.getActivity().getText(R.string.yes_str));

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
        MF.mProgressBar.dismiss();
        super.onFailure(statusCode, headers, e, response);
    }

}
