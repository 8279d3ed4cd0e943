package kr.co.callalin.npaccount.sns.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.npaccount.sns.result.model.NXAuthConnectionStatus;
import kr.co.callalin.toy.api.result.NXToyResult;

public class NXAuthConnectionStatusListResult extends NXToyResult {
	public ResultSet result;

	public NXAuthConnectionStatusListResult() {
		result = new ResultSet();
	}

	/**
	 * Result set with the member's SNS connection list.
	 */
	public static class ResultSet extends NXClassInfo {
		public ResultSet() {
		}

	    public List<NXAuthConnectionStatus> list; // 회원의 sns 연결 목록 정보
	}
}
