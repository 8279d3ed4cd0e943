/*
 * Banner list reply, each entry an NXToyBanner.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyBanner;

public class NXToyBannerListResult extends NXToyResult {
	public ResultSet result;

	public NXToyBannerListResult() {
		result = new ResultSet();
	}

	/**
	 * Builds an error result directly, without a reply body, and still creates an empty result set
	 * so result is not null.
	 */
	public NXToyBannerListResult(int errorCode, String errorText) {
		super(errorCode, errorText);
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo {
		public ResultSet() {
		}

		public List<NXToyBanner> bannerList;
	}
}
