package kr.co.callalin.toy.api.request.tools.crypt;

/**
 * Turns a request body into what is sent, and a reply body back into JSON bytes. null means the
 * data could not be converted.
 */
public interface NXToyCrypt {
	byte[] decrypt(byte[] data);

	byte[] encrypt(byte[] data);
}
