/*
 * Reply to a serial number lookup; the single long field starts at 0 until the body is read.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyNexonSNResult extends NXToyResult {
	public ResultSet result;

	public NXToyNexonSNResult() {
		result = new ResultSet();
	}

	/** 넥슨SN 조회 시 사용됩니다. - 결과 데이터 */
	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public long nexonSN;
	}
}
