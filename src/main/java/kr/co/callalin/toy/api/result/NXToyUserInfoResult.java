/*
 * User info reply: account number, token, a code, push agreement flag, and two nested user info
 * objects.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyNexonUserInfo;
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;

public class NXToyUserInfoResult extends NXToyResult {
	public ResultSet result;

	public NXToyUserInfoResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo {
		/**
		 * Every field starts at its Java default.
		 */
		public ResultSet() {
		}

		/**
		 * Lower-case npsn, as in the migration and npsn replies.
		 */
		public long npsn;
		public String npToken;
		public String npaCode;
		public int pushAgree;
		public NXToyNexonUserInfo nkUserInfo;
		public NXToyUserInfo npsnUserInfo;

		/**
		 * A boolean, unlike the int flags such as pushAgree.
		 */
		public boolean doToast = false;
	}
}
