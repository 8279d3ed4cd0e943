package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyLeaderboardScore;

/**
 * Holds one score object, not a list, for the owning result.
 */
public class NXToyLeaderboardScoreResult$ResultSet extends NXClassInfo
{
	final NXToyLeaderboardScoreResult owner;
	public NXToyLeaderboardScoreResult$ResultSet(NXToyLeaderboardScoreResult owner) {
		this.owner = owner;
	}
	
	public NXToyLeaderboardScore score;
}
