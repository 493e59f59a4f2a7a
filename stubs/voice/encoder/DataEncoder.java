// Stand-in for the sound-pairing encoder library (voice.encoder.DataEncoder), which can't be had.
// Own code: turns a string into tone symbols that cn.sylato.util.MyVoicePlayer plays.
package voice.encoder;

import java.nio.charset.StandardCharsets;

public class DataEncoder {
	private static final int START = 16, END = 17, REPEAT = 18;

	/**
	 * Each UTF-8 byte becomes two hex symbols ('0'..'f'), framed by a start ('g') and an end
	 * ('h') symbol; a digit equal to the symbol sent before it is sent as 'i' (repeat), so no
	 * tone follows itself.
	 */
	public static String encodeString(String text) {
		StringBuilder out = new StringBuilder().append(Character.forDigit(START, 19));
		int last = START;
		for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
			for (int digit : new int[] {(b >> 4) & 15, b & 15}) {
				int symbol = digit == last ? REPEAT : digit;
				out.append(Character.forDigit(symbol, 19));
				last = symbol;
			}
		}
		return out.append(Character.forDigit(END, 19)).toString();
	}
}
