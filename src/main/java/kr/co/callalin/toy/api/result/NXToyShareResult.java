/*
 * Share reply carrying the postId string the server returns for the shared post.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyShareResult extends NXToyResult {
	public ResultSet result;

	public NXToyShareResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String postId;
	}
}
