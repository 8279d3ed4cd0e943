package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * landInfo is one string, with no parsed fields.
 */
public class NXToyBannerClickResult$ResultSet extends NXClassInfo
{
	final NXToyBannerClickResult owner;
	public NXToyBannerClickResult$ResultSet(NXToyBannerClickResult owner) {
		this.owner = owner;
	}
	
	public String landInfo;
}
