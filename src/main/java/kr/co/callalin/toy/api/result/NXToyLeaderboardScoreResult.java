/*
 * Leaderboard score reply holding one NXToyLeaderboardScore under result.score, which starts null.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyLeaderboardScore;

public class NXToyLeaderboardScoreResult extends NXToyResult {
	public ResultSet result;

	public NXToyLeaderboardScoreResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public NXToyLeaderboardScore score;
	}
}
