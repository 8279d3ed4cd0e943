/*
 * Service info reply; its result set adds no fields to NXToyServiceInfo, so result holds exactly
 * the service data.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.toy.api.result.model.NXToyServiceInfo;

public class NXToyServiceInfoResult extends NXToyResult {
	public ResultSet result;

	public NXToyServiceInfoResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXToyServiceInfo
	{
		public ResultSet() {
		}

	}
}
