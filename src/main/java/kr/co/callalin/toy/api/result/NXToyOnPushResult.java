/*
 * Push opt-in log reply with status and createdAt kept as strings, the same layout as the opt-out
 * reply.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyOnPushResult extends NXToyResult {
	public ResultSet result;

	public NXToyOnPushResult() {
		result = new ResultSet();
	}

	/** 푸시권한허용로그 전송 전용 - 결과 데이터 */
	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String status;
		public String createdAt;
	}
}
