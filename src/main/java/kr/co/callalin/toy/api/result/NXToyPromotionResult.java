/*
 * Promotion reply; its list shares the key bannerList with the banner list result but holds
 * NXToyBannerPromotion entries.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyBannerPromotion;

public class NXToyPromotionResult extends NXToyResult {
	public ResultSet result;

	public NXToyPromotionResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo {
		public ResultSet() {
		}

		public List<NXToyBannerPromotion> bannerList;
	}
}
