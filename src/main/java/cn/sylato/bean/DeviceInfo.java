/*
 * Mutable holder. The constructor fills the saved fields. The connection fields start at Java
 * defaults (false, 0 or null), except ShowTipsForFormatSDCard, which starts true, and
 * tvCameraStateText, which starts empty. Callers set them directly through the public fields.
 */
package cn.sylato.bean;

import android.graphics.Bitmap;

/**
 * A camera as the list shows it: saved fields and the connection state reported for it.
 */
public class DeviceInfo {
	public long DBID;
	public String UUID;
	public String nickName;
	public String UID;
	public String viewAccount;
	public String viewPassword;
	public String Status;
	public int EventNotification;
	public int ChannelIndex;
	public Bitmap snapshot;
	public boolean online;
	public boolean offline;
	public boolean lineing;
	public int device_connect_state;
	public int connect_count;
	public boolean ShowTipsForFormatSDCard = true;
	public int Mode;
	public String tvCameraStateText = "";
	public boolean ChangePassword;
	public boolean isPublic;
	public int installmode;
	public boolean garageDoor;

	public DeviceInfo(long dbId, String uuid, String nickName, String uid, String viewAccount, String viewPassword,
			String status, int eventNotification, int channelIndex, Bitmap snapshot) {
		this.DBID = dbId;
		this.UUID = uuid;
		this.nickName = nickName;
		this.UID = uid;
		this.viewAccount = viewAccount;
		this.viewPassword = viewPassword;
		this.Status = status;
		this.EventNotification = eventNotification;
		this.ChannelIndex = channelIndex;
		this.snapshot = snapshot;
	}

	/**
	 * Returns ChannelIndex as stored. PopupPhotoGridClickListener reads it for the camera_channel
	 * extra.
	 */
	public int getChannelIndex() {
		return ChannelIndex;
	}
}
