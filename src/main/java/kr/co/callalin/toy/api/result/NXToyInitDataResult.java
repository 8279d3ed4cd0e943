/*
 * Init data reply; its result set extends NXToyServiceInfo, so it has the service data fields plus
 * an end banner.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.toy.api.result.model.NXToyBanner;
import kr.co.callalin.toy.api.result.model.NXToyServiceInfo;

public class NXToyInitDataResult extends NXToyResult {
	public ResultSet result;

	public NXToyInitDataResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXToyServiceInfo
	{
		public ResultSet() {
		}

		public NXToyBanner endBannerInfo;
	}
}
