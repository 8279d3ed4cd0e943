package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * The phone number stays a String, so leading zeros and symbols survive.
 */
public class NXToyPhoneNumberResult$ResultSet extends NXClassInfo
{
	final NXToyPhoneNumberResult owner;
	public NXToyPhoneNumberResult$ResultSet(NXToyPhoneNumberResult owner) {
		this.owner = owner;
	}
	
	public String phoneNumber;
}
