/*
 * Phone number reply holding a single string; an error result still has an empty result set.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyPhoneNumberResult extends NXToyResult {
	public ResultSet result;

	public NXToyPhoneNumberResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String phoneNumber;
	}
}
