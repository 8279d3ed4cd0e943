/*
 * App link reply carrying one url; result is created up front so error results still have it.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyAppLinkDataResult extends NXToyResult {
	public ResultSet result;

	public NXToyAppLinkDataResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String url;
	}
}
