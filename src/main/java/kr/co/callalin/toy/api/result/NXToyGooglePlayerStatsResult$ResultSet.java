package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyGooglePlayerStats;

/**
 * Wraps a single NXToyGooglePlayerStats object rather than a list.
 */
public class NXToyGooglePlayerStatsResult$ResultSet extends NXClassInfo
{
	final NXToyGooglePlayerStatsResult owner;
	public NXToyGooglePlayerStatsResult$ResultSet(NXToyGooglePlayerStatsResult owner) {
		this.owner = owner;
	}
	
	public NXToyGooglePlayerStats googlePlayerStats;
}
