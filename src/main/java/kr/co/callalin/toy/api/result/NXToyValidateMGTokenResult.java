/*
 * Response of an MG token check: only the inherited NXToyResult error fields carry data, as the
 * nested result set is empty.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyValidateMGTokenResult extends NXToyResult {
	public ResultSet result;

	public NXToyValidateMGTokenResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo {
		/**
		 * Carries no fields.
		 */
		public ResultSet() {
		}
	}
}
