/*
 * Collects the IO-control type codes that Camera queues for sending and matches in handleIOCtrl,
 * plus helpers for the STimeDay date layout and for showing durations. STimeDay converts between
 * the 8-byte wire layout and epoch milliseconds in the device's default time zone. The bytes it
 * sends and reads are therefore local wall-clock time.
 */
package com.sylato.IOTC;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * IO-control command codes exchanged with the cameras and the structures they carry. All
 * integers in the payloads are little-endian.
 */
public class AVIOCTRLDEFs {
	/** Start or steer the video stream: UBIA_IO_AVStream content. */
	public static final int IOTYPE_USER_IPCAM_START = 511;
	/**
	 * stopShow(int) sends this with eight zero bytes.
	 */
	public static final int IOTYPE_USER_IPCAM_STOP = 767;
	/**
	 * startListening and stopListening send these with the channel number as a 4-byte
	 * little-endian int.
	 */
	public static final int IOTYPE_USER_IPCAM_AUDIOSTART = 768;
	public static final int IOTYPE_USER_IPCAM_AUDIOSTOP = 769;
	/**
	 * startSpeaking and stopSpeaking send these, also carrying the channel as a 4-byte
	 * little-endian int.
	 */
	public static final int IOTYPE_USER_IPCAM_SPEAKERSTART = 848;
	public static final int IOTYPE_USER_IPCAM_SPEAKERSTOP = 849;
	/** Record mode: int channel, int type (0 off, 1 full time, 2 alarm). */
	public static final int IOTYPE_USER_IPCAM_SETRECORD_REQ = 784;
	public static final int IOTYPE_USER_IPCAM_SETRECORD_RESP = 785;
	public static final int IOTYPE_USER_IPCAM_GETRECORD_REQ = 786;
	public static final int IOTYPE_USER_IPCAM_GETRECORD_RESP = 787;
	/** Record list: int channel, STimeDay start, STimeDay end; answer int channel, int count, then count records of (STimeDay start, int seconds). */
	public static final int IOTYPE_USER_IPCAM_LISTEVENT_REQ = 792;
	public static final int IOTYPE_USER_IPCAM_LISTEVENT_RESP = 793;
	/** Playback state the camera reports: int command (below), int result. */
	public static final int IOTYPE_USER_IPCAM_RECORD_PLAYCONTROL_RESP = 795;
	/**
	 * Command values found in the RECORD_PLAYCONTROL_RESP answer.
	 */
	public static final int AVIOCTRL_RECORD_PLAY_PAUSE = 0;
	public static final int AVIOCTRL_RECORD_PLAY_STOP = 1;
	public static final int AVIOCTRL_RECORD_PLAY_END = 7;
	public static final int AVIOCTRL_RECORD_PLAY_START = 16;
	public static final int IOTYPE_USER_IPCAM_GETSUPPORTSTREAM_REQ = 808;
	public static final int IOTYPE_USER_IPCAM_GETSUPPORTSTREAM_RESP = 809;
	public static final int IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ = 810;
	public static final int IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_RESP = 811;
	/** Device info answer: char model[16], char vendor[16], int version, int channel, int total MB (-1 unformatted card), int free MB. */
	public static final int IOTYPE_USER_IPCAM_DEVINFO_REQ = 816;
	public static final int IOTYPE_USER_IPCAM_DEVINFO_RESP = 817;
	/** Password: char old[32], char new[32]; answer int result (0 done, -1 refused). */
	public static final int IOTYPE_USER_IPCAM_SETPASSWORD_REQ = 818;
	public static final int IOTYPE_USER_IPCAM_SETPASSWORD_RESP = 819;
	public static final int IOTYPE_USER_IPCAM_FORMATEXTSTORAGE_REQ = 896;
	public static final int IOTYPE_USER_IPCAM_FORMATEXTSTORAGE_RESP = 897;
	/** Volume and mic: int channel, int value (0..255); the answers carry the same layout. */
	public static final int IOTYPE_USER_IPCAM_SETVOLUME_REQ = 902;
	public static final int IOTYPE_USER_IPCAM_SETVOLUME_RESP = 903;
	public static final int IOTYPE_USER_IPCAM_GETVOLUME_REQ = 904;
	public static final int IOTYPE_USER_IPCAM_GETVOLUME_RESP = 905;
	public static final int IOTYPE_USER_IPCAM_SETMIC_REQ = 906;
	public static final int IOTYPE_USER_IPCAM_SETMIC_RESP = 907;
	public static final int IOTYPE_USER_IPCAM_GETMIC_REQ = 908;
	public static final int IOTYPE_USER_IPCAM_GETMIC_RESP = 909;
	public static final int IOTYPE_USER_IPCAM_GET_TIMEZONE_REQ = 928;
	public static final int IOTYPE_USER_IPCAM_GET_TIMEZONE_RESP = 929;
	/** Garage door: int channel, int state (1 open, 0 closed); the answer carries the new state. */
	public static final int IOTYPE_USER_IPCAM_SET_DOOR_REQ = 1792;
	public static final int IOTYPE_USER_IPCAM_SET_DOOR_RESP = 1793;
	/** Zigbee info: int channel; answer char mac[32], char installCode[64]. */
	public static final int IOTYPE_USER_IPCAM_GET_ZIGBEE_REQ = 1794;
	public static final int IOTYPE_USER_IPCAM_GET_ZIGBEE_RESP = 1795;
	/** PTZ: byte control, byte speed, byte point, byte limit, byte aux, byte channel, byte[2]. */
	public static final int IOTYPE_USER_IPCAM_PTZ_COMMAND = 4097;
	public static final int AVIOCTRL_PTZ_UP = 1;
	public static final int AVIOCTRL_PTZ_DOWN = 2;
	public static final int AVIOCTRL_PTZ_LEFT = 3;
	public static final int AVIOCTRL_PTZ_RIGHT = 6;
	public static final int AVIOCTRL_PTZ_AUTO = 9;
	/** Event report: STimeDay time, int time, int channel, int event type (1 motion, 3 IO alarm, 4 and 6 their ends). */
	public static final int IOTYPE_USER_IPCAM_EVENT_REPORT = 8191;
	/**
	 * handleIOCtrl sets the camera's IO alarm flag on this event type and clears it on type 6.
	 */
	public static final int AVIOCTRL_EVENT_IOALARM = 3;

	/** Converts seconds to h:mm:ss (mm:ss below one hour). */
	public static String secToTime(int sec) {
		// Negative input is clamped, so -5 prints 00:00; 125 gives 02:05 and 3725 gives 1:02:05.
		// Locale.US keeps the digits ASCII.
		if (sec < 0)
			sec = 0;
		int h = sec / 3600, m = sec / 60 % 60, s = sec % 60;
		return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
	}

	/** A date and time of day: short year, then month, day, week day, hour, minute, second bytes. */
	public static class STimeDay {
		public short year;
		public byte month;
		public byte day;
		public byte wday;
		public byte hour;
		public byte minute;
		public byte second;

		/**
		 * Reads the first 8 bytes, so data must hold at least 8; the year is little-endian.
		 */
		public STimeDay(byte[] data) {
			year = Packet.byteArrayToShort_Little(data, 0);
			month = data[2];
			day = data[3];
			wday = data[4];
			hour = data[5];
			minute = data[6];
			second = data[7];
		}

		/** The local time of a UTC time in milliseconds, as its 8-byte layout. */
		public static byte[] parseContent(long utcMs) {
			// Calendar.getInstance uses the default time zone, so the fields written are the local
			// time of utcMs.
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(utcMs);
			byte[] r = new byte[8];
			System.arraycopy(Packet.shortToByteArray_Little((short) c.get(Calendar.YEAR)), 0, r, 0, 2);
			// Calendar months start at 0 and DAY_OF_WEEK starts at 1 on Sunday. The layout
			// therefore gets months 1..12 and week days 0..6, with Sunday as 0.
			r[2] = (byte) (c.get(Calendar.MONTH) + 1);
			r[3] = (byte) c.get(Calendar.DAY_OF_MONTH);
			r[4] = (byte) (c.get(Calendar.DAY_OF_WEEK) - 1);
			r[5] = (byte) c.get(Calendar.HOUR_OF_DAY);
			r[6] = (byte) c.get(Calendar.MINUTE);
			r[7] = (byte) c.get(Calendar.SECOND);
			return r;
		}

		/** This time as milliseconds since the epoch, read as local time. */
		public long getTimeInMillis() {
			Calendar c = Calendar.getInstance();
			// clear() zeroes the milliseconds and every field not set next, so the result is whole
			// seconds; a round trip through parseContent drops the milliseconds.
			c.clear();
			// month is stored 1-based, so one is taken off for Calendar; wday plays no part here.
			c.set(year, month - 1, day, hour, minute, second);
			return c.getTimeInMillis();
		}

		/** A UTC time in milliseconds as local date and time. */
		public static String getLocalTime(long utcMs) {
			// A new formatter per call means concurrent callers share no SimpleDateFormat; it
			// formats in the default time zone.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(utcMs));
		}

		/** A UTC time in milliseconds as local time of day. */
		public static String changeToStringLocalTime(long utcMs) {
			return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(utcMs));
		}
	}
}
