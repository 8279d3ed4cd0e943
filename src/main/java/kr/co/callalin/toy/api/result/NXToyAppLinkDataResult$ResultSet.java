package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * Holds a single url string for the owning result.
 */
public class NXToyAppLinkDataResult$ResultSet extends NXClassInfo
{
	final NXToyAppLinkDataResult owner;
	public NXToyAppLinkDataResult$ResultSet(NXToyAppLinkDataResult owner) {
		this.owner = owner;
	}
	
	public String url;
}
