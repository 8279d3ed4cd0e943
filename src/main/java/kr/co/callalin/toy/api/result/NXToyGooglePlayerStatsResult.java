/*
 * The data sits under result.googlePlayerStats. The constructor creates the ResultSet, so a result
 * made without a reply still has a non-null result.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyGooglePlayerStats;

public class NXToyGooglePlayerStatsResult extends NXToyResult {
	public ResultSet result;

	public NXToyGooglePlayerStatsResult() {
		result = new ResultSet();
	}

	/**
	 * Wraps a single NXToyGooglePlayerStats object rather than a list.
	 */
	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public NXToyGooglePlayerStats googlePlayerStats;
	}
}
