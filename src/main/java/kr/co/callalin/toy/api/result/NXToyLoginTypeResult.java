/*
 * Login type reply; unlike most results, its result set does not extend NXClassInfo.
 */
package kr.co.callalin.toy.api.result;

public class NXToyLoginTypeResult extends NXToyResult {
	public ResultSet result;

	public NXToyLoginTypeResult() {
		result = new ResultSet();
	}

	public static class ResultSet
	{
		public ResultSet() {
		}

		public int loginType;
	}
}
