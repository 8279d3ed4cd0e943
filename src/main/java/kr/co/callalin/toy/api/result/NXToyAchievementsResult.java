/*
 * Achievements reply; result's fields are filled from the JSON body by matching field names.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyAchievment;

public class NXToyAchievementsResult extends NXToyResult {
	public ResultSet result;

	public NXToyAchievementsResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		/**
		 * Named as the reply's key is spelled.
		 */
		public List<NXToyAchievment> acheivements;
	}
}
