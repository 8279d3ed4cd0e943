package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyAchievment;

/**
 * Holds the achievement list. The field name acheivements is spelled as declared.
 */
public class NXToyAchievementsResult$ResultSet extends NXClassInfo
{
	final NXToyAchievementsResult owner;
	public NXToyAchievementsResult$ResultSet(NXToyAchievementsResult owner) {
		this.owner = owner;
	}
	
	public List<NXToyAchievment> acheivements;
}
