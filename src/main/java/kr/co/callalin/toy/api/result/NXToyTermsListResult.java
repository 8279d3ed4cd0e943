/*
 * Response of a terms-list request: NXToyResult's error fields plus a nested result set whose
 * terms list stays null until filled.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

public class NXToyTermsListResult extends NXToyResult {
	public ResultSet result;

	public NXToyTermsListResult() {
		// result itself is never null once constructed.
		result = new ResultSet();
	}

	/**
	 * Same terms list shape as the NXToyTermResult result set.
	 */
	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public List<NXToyTerm> terms;
	}
}
