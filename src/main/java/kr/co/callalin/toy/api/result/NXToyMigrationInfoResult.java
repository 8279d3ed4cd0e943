/*
 * Migration info reply holding the current and the stored account data.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyMigrationDataInfo;

public class NXToyMigrationInfoResult extends NXToyResult {
	public ResultSet result;

	public NXToyMigrationInfoResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo {
		/**
		 * Package-private, unlike most result sets; the outer constructor can still call it.
		 */
		ResultSet() {
		}

		public NXToyMigrationDataInfo current;
		public NXToyMigrationDataInfo stored;
	}
}
