package kr.co.callalin.mdev.util;

public class NXByteUtil {

	/**
	 * Two characters make one byte, high digit first: "0aFF" gives {0x0a, (byte) 0xff}. A trailing
	 * odd character is ignored. A character that is not a hex digit counts as -1, so every string
	 * gives bytes, e.g. "ZZ" gives (byte) 0xef.
	 */
	public static byte[] HexStringToBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int high = Character.digit(hex.charAt(i * 2), 16);
			int low = Character.digit(hex.charAt(i * 2 + 1), 16);
			bytes[i] = (byte) ((high << 4) + low);
		}
		return bytes;
	}
}
