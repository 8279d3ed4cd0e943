/*
 * Client id reply; client_id keeps the underscore because the field name must match the reply's
 * JSON key.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyClientIDResult extends NXToyResult {
	public ResultSet result;

	public NXToyClientIDResult() {
		result = new ResultSet();
	}

	/** ClientID 전용 - 결과 데이터 */
	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String client_id;
	}
}
