package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyCreateTokenResult extends NXToyResult {
	public ResultSet result;

	public NXToyCreateTokenResult() {
		result = new ResultSet();
	}

	/** Token발급 전용 - 결과 데이터 */
	public static class ResultSet extends NXClassInfo
	{
		/**
		 * Holds only the npToken string.
		 */
		public ResultSet() {
		}

		public String npToken;
	}
}
