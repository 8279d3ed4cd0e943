/*
 * Advertising id reply; the no-argument constructor gives an empty result a non-null result set.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyAdIdResult extends NXToyResult {
	public ResultSet result;

	public NXToyAdIdResult() {
		result = new ResultSet();
	}

	/** 광고아이디 전용 - 결과 데이터 */
	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String adId;
	}
}
