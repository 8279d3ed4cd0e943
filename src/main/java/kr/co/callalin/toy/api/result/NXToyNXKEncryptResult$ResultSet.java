package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * Carries the encrypted value as a String from the owning result.
 */
public class NXToyNXKEncryptResult$ResultSet extends NXClassInfo
{
	final NXToyNXKEncryptResult owner;
	public NXToyNXKEncryptResult$ResultSet(NXToyNXKEncryptResult owner) {
		this.owner = owner;
	}
	
	public String encrypt;
}
