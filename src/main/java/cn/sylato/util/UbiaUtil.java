/*
 * Each rule is evaluated on its own, so every failing rule is known at once; a null password
 * throws NullPointerException at length().
 */
package cn.sylato.util;

/**
 * Checks a camera password against the rules the add and change-password screens list.
 */
public class UbiaUtil {

	/**
	 * Returns four flags, each true when its rule holds: 6 to 20 characters, at least one digit,
	 * at least one letter, no spaces.
	 */
	public static boolean[] validatepassword(String pwd) {
		boolean[] result = new boolean[4];
		result[0] = pwd.length() >= 6 && pwd.length() <= 20;
		// matches must cover the whole string, hence the surrounding .*; only ASCII digits and
		// letters count.
		result[1] = pwd.matches(".*[0-9].*");
		result[2] = pwd.matches(".*[a-zA-Z].*");
		// Only the space character is checked; a tab passes.
		result[3] = !pwd.contains(" ");
		return result;
	}
}
