package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyBannerPromotion;

/**
 * Same shape as the banner list result set, but it holds promotion banners.
 */
public class NXToyPromotionResult$ResultSet extends NXClassInfo {
	final NXToyPromotionResult owner;
	public NXToyPromotionResult$ResultSet(NXToyPromotionResult owner) {
		this.owner = owner;
	}
	
	public List<NXToyBannerPromotion> bannerList;
}
