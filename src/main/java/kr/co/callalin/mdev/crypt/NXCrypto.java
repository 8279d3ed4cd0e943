package kr.co.callalin.mdev.crypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kr.co.callalin.mdev.log.NXLog;

/**
 * AES-128 (ECB, PKCS5 padding) and HMAC-SHA256. AES-128 takes a 16-byte key made from the bytes
 * given: shorter keys are filled up with zero bytes, longer keys are cut after 16 bytes.
 */
public class NXCrypto {

	private static final String AES_MODE = "AES/ECB/PKCS5Padding";

	/**
	 * Returns null when the data cannot be encrypted.
	 */
	public static byte[] encryptWithAES128(byte[] key, byte[] data) {
		try {
			return aes128(Cipher.ENCRYPT_MODE, key, data);
		} catch (GeneralSecurityException e) {
			NXLog.error("encryptWithAES128 " + e);
			return null;
		}
	}

	/**
	 * Returns null when the data was not encrypted with this key, e.g. a plain-text reply.
	 */
	public static byte[] decryptWithAES128(byte[] key, byte[] data) {
		try {
			return aes128(Cipher.DECRYPT_MODE, key, data);
		} catch (GeneralSecurityException e) {
			NXLog.error("decryptWithAES128 " + e);
			return null;
		}
	}

	/**
	 * The key is the string's UTF-8 bytes.
	 */
	public static byte[] encryptWithAES128(String key, byte[] data) throws Exception {
		return aes128(Cipher.ENCRYPT_MODE, key.getBytes(StandardCharsets.UTF_8), data);
	}

	/**
	 * Lower-case hex of HMAC-SHA256(key, data), both taken as UTF-8: 64 characters.
	 */
	public static String encodeHmacSha256ToHexString(String key, String data) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));

		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private static byte[] aes128(int mode, byte[] key, byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(AES_MODE);
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
		return cipher.doFinal(data);
	}
}
