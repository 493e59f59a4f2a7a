/*
 * Hands out notification ids from 1000 upward, one per camera UID, kept until removeTag; both
 * methods are synchronized on the singleton.
 */
package cn.sylato.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each camera its own notification id, so each camera's event notification replaces its
 * own earlier one; removeTag forgets a removed camera.
 */
public class NotificationTagManager {
	private static final NotificationTagManager INSTANCE = new NotificationTagManager();
	private final Map<String, Integer> tags = new HashMap<String, Integer>();
	private int next = 1000;

	public static NotificationTagManager getInstance() {
		return INSTANCE;
	}

	public synchronized int getTag(String uid) {
		// Upper-casing makes "abcd" and "ABCD" share one id; a removed UID gets a new, higher id
		// if it is seen again.
		String key = uid.toUpperCase();
		Integer tag = tags.get(key);
		if (tag == null) {
			tag = next++;
			tags.put(key, tag);
		}
		return tag;
	}

	public synchronized void removeTag(String uid) {
		tags.remove(uid.toUpperCase());
	}
}
