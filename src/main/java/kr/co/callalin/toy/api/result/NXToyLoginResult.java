/*
 * Login reply: npToken, the account number npSN, umKey, a new-user flag and a list of terms.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyTerm;

public class NXToyLoginResult extends NXToyResult {
	public ResultSet result;

	public NXToyLoginResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String npToken;
		/**
		 * A long, so large account numbers are kept whole.
		 */
		public long npSN;
		public String umKey;
		public int isNewUser;
		public List<NXToyTerm> termsAgree;
	}
}
