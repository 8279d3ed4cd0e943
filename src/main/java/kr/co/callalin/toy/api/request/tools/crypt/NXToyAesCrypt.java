/*
 * Binds one AES-128 key to the NXToyCrypt interface, handing that key and the data to NXCrypto on
 * every encrypt or decrypt call.
 */
package kr.co.callalin.toy.api.request.tools.crypt;

import kr.co.callalin.mdev.crypt.NXCrypto;

public class NXToyAesCrypt implements NXToyCrypt
{
	byte[] cryptKey = null;
	public NXToyAesCrypt(byte[] cryptKey) {
		super();
		this.cryptKey = cryptKey;
	}
	
	@Override
	public byte[] decrypt(byte[] data) {
		return NXCrypto.decryptWithAES128(this.cryptKey, data);
	}
	@Override
	public byte[] encrypt(byte[] data) {
		return NXCrypto.encryptWithAES128(this.cryptKey, data);
	}
}
