/*
 * Account migration reply with npToken and npsn; the lower-case npsn key differs from the login
 * reply's npSN.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyMigrationResult extends NXToyResult {
	public ResultSet result;

	public NXToyMigrationResult() {
		result = new ResultSet();
	}

	/** 계정 이관 - 결과 데이터 */
	public static class ResultSet extends NXClassInfo
	{
		ResultSet() {
		}

		public String npToken;
		public long npsn;
	}
}
