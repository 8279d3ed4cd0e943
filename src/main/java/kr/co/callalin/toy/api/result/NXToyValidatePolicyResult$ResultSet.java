package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyValidatePolicyResult$ResultSet extends NXClassInfo {
	public NXToyValidatePolicyResult$ResultSet(NXToyValidatePolicyResult result) {
	}
	
	/**
	 * Zero until assigned; the constructor does not set it.
	 */
	public int code;
}
