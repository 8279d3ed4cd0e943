/*
 * Friend list reply with friends and invites as user info lists.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;

public class NXToyFriendsResult extends NXToyResult {
	public ResultSet result;

	public NXToyFriendsResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public List<NXToyUserInfo> friends;
		public List<NXToyUserInfo> invites;
		/**
		 * An int as sent, not a boolean; it starts at 0.
		 */
		public int hasNext;
	}
}
