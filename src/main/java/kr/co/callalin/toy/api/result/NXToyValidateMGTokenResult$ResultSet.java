package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyValidateMGTokenResult$ResultSet extends NXClassInfo {
	/**
	 * Carries no fields, and the result argument is never read.
	 */
	public NXToyValidateMGTokenResult$ResultSet(NXToyValidateMGTokenResult result) {
	}
}
