/*
 * Plate reply: a title and a list of NXToyPlateInfo items, both read from the JSON body by field
 * name.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyPlateInfo;

public class NXToyPlateInfoResult extends NXToyResult {
	public ResultSet result;

	public NXToyPlateInfoResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String title;
		public List<NXToyPlateInfo> items;
	}
}
