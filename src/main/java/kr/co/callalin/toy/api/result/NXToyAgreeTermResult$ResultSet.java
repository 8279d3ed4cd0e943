package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * agreeAt is kept as a string, and the npToken comes with the agreement.
 */
public class NXToyAgreeTermResult$ResultSet extends NXClassInfo
{
	final NXToyAgreeTermResult owner;
	public NXToyAgreeTermResult$ResultSet(NXToyAgreeTermResult owner) {
		this.owner = owner;
	}
	
	public String agreeAt;
	public String npToken;
}
