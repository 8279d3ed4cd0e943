package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

/**
 * Banner list for the owning result. The promotion result set has the same shape.
 */
public class NXToyBannerListResult$ResultSet extends NXClassInfo {
	final NXToyBannerListResult owner;
	public NXToyBannerListResult$ResultSet(NXToyBannerListResult owner) {
		this.owner = owner;
	}
	
	public List<NXToyBanner> bannerList;
}
