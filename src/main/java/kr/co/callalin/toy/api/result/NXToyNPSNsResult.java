/*
 * Account number list reply: npSNs as longs, and linkWithSNS mapping each string key to its own
 * list of account numbers.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;
import java.util.Map;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyNPSNsResult extends NXToyResult {
	public ResultSet result;

	public NXToyNPSNsResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public List<Long> npSNs;
		public Map<String, List<Long>> linkWithSNS;
	}
}
