/*
 * Wraps the IOTC Camera session with the saved name, UID and view password, so list and database
 * code read them from the same object that holds the connection. The UID is fixed at construction
 * and also copied into the inherited mDevUID. start records the password it logs in with, then
 * opens the channel.
 */
package cn.sylato.bean;

import com.sylato.IOTC.Camera;

/**
 * A saved camera: its name, UID and view login on top of the session.
 */
public class MyCamera extends Camera {
	private String mName;
	private final String mUID;
	private String mPwd;
	/** The audio mode the live view left: 0 none, 1 listening, 2 talking. */
	public int LastAudioMode;

	public MyCamera(String name, String uid, String acc, String pwd) {
		mName = name;
		mUID = uid;
		mPwd = pwd;
		mDevUID = uid;
	}

	public static void init() {
		Camera.init();
	}

	public static void uninit() {
		Camera.uninit();
	}

	@Override
	public void connect(String uid) {
		super.connect(uid);
	}

	@Override
	public void start(int channel, String viewAccount, String viewPassword) {
		mPwd = viewPassword;
		super.start(channel, viewAccount, viewPassword);
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getUID() {
		return mUID;
	}

	/** The key the camera's messages are filed under: its UID. */
	public String getUUID() {
		return mUID;
	}

	public String getmUID() {
		return mUID;
	}

	public String getPassword() {
		return mPwd;
	}

	public void setPassword(String pwd) {
		mPwd = pwd;
	}
}
