package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyValidatePolicyResult extends NXToyResult {
	public ResultSet result;

	public NXToyValidatePolicyResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo {
		public ResultSet() {
		}

		/**
		 * Zero until assigned; the constructor does not set it.
		 */
		public int code;
	}
}
