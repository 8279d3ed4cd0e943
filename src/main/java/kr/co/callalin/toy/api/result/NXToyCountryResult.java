/*
 * Country check reply carrying a numeric countryCode and a country string; both start at Java
 * defaults until parsed.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyCountryResult extends NXToyResult {
	public ResultSet result;

	public NXToyCountryResult() {
		result = new ResultSet();
	}

	/** 국가 코드 확인 전용 - 결과 데이터 */
	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public int countryCode;
		public String country;
	}
}
