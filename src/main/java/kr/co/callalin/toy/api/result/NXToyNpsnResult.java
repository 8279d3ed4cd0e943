/*
 * Account number check reply; npsn is a long, spelled lower-case as in the migration reply.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyNpsnResult extends NXToyResult {
	public ResultSet result;

	public NXToyNpsnResult() {
		result = new ResultSet();
	}

	/** 토이키(npSN) 확인 - 결과 데이터 */
	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public long npsn;
	}
}
