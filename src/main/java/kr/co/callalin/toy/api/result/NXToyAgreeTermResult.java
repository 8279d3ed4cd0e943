/*
 * Terms agreement reply with the agreement time and an npToken, both kept as the strings the reply
 * sends.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyAgreeTermResult extends NXToyResult {
	public ResultSet result;

	public NXToyAgreeTermResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String agreeAt;
		public String npToken;
	}
}
