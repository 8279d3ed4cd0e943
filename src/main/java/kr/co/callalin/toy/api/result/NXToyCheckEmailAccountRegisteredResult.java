/*
 * Email account registration check reply.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyCheckEmailAccountRegisteredResult extends NXToyResult {
	public ResultSet result;

	public NXToyCheckEmailAccountRegisteredResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		/**
		 * An int flag as sent, not a boolean; it starts at 0.
		 */
		public int isRegistered;
	}
}
