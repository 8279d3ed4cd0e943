/*
 * Push opt-out log reply with status and createdAt kept as strings; its layout matches the opt-in
 * reply.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyOffPushResult extends NXToyResult {
	public ResultSet result;

	public NXToyOffPushResult() {
		result = new ResultSet();
	}

	/** 푸시권한해제 로그 전송 전용 - 결과 데이터 */
	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String status;
		public String createdAt;
	}
}
