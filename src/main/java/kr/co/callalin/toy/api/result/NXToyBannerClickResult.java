/*
 * Banner click reply; landInfo is passed through as a raw string from the JSON body.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyBannerClickResult extends NXToyResult {
	public ResultSet result;

	public NXToyBannerClickResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String landInfo;
	}
}
