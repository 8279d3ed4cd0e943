package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyCheckEmailAccountRegisteredResult$ResultSet extends NXClassInfo
{
	final NXToyCheckEmailAccountRegisteredResult owner;
	public NXToyCheckEmailAccountRegisteredResult$ResultSet(NXToyCheckEmailAccountRegisteredResult owner) {
		this.owner = owner;
	}
	
	/**
	 * isRegistered is an int flag rather than a boolean.
	 */
	public int isRegistered;
}
