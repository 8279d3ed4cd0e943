package kr.co.callalin.toy.api.result;

public class NXToyCreateMGTokenResult extends NXToyResult {
	public ResultSet result;

	public NXToyCreateMGTokenResult() {
		result = new ResultSet();
	}

	/** 게임 접속용 토큰발급 전용 - 결과 데이터 */
	public static class ResultSet
	{
		/**
		 * Unlike most result sets, this one does not extend NXClassInfo, and only same-package code
		 * can construct it.
		 */
		ResultSet() {
		}

		public String mgToken;
	}
}
