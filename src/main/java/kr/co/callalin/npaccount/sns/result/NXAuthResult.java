/*
 * Server result whose result field holds a name and an int type; the constructor creates an empty
 * ResultSet, so a new result already has one to fill.
 */
package kr.co.callalin.npaccount.sns.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.NXToyResult;

public class NXAuthResult extends NXToyResult {
	public ResultSet result;

	public NXAuthResult() {
		result = new ResultSet();
	}

	/**
	 * Result set with a name and type.
	 */
	public static class ResultSet extends NXClassInfo {
		public ResultSet() {
		}

	    public String name;

	    public int type;
	}
}
