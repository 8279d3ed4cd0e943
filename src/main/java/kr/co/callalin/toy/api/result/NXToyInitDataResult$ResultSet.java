package kr.co.callalin.toy.api.result;

import kr.co.callalin.toy.api.result.model.NXToyBanner;
import kr.co.callalin.toy.api.result.model.NXToyServiceInfo;

/**
 * Extends NXToyServiceInfo rather than NXClassInfo, and adds an end banner.
 */
public class NXToyInitDataResult$ResultSet extends NXToyServiceInfo
{
	final NXToyInitDataResult owner;
	public NXToyInitDataResult$ResultSet(NXToyInitDataResult owner) {
		this.owner = owner;
	}
	
	public NXToyBanner endBannerInfo;
}
