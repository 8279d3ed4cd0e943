/*
 * Terms reply listing NXToyTerm entries, the same type the login and enter results use for terms.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

public class NXToyTermResult extends NXToyResult {
	public ResultSet result;

	public NXToyTermResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public List<NXToyTerm> terms;
	}
}
