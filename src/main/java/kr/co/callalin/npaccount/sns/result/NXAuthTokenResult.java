/*
 * Server result whose ResultSet holds a list of NXAuthToken entries; the constructor creates the
 * ResultSet, but its list stays null until something fills it.
 */
package kr.co.callalin.npaccount.sns.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.npaccount.sns.result.model.NXAuthToken;
import kr.co.callalin.toy.api.result.NXToyResult;

public class NXAuthTokenResult extends NXToyResult {
	public ResultSet result;

	public NXAuthTokenResult() {
		result = new ResultSet();
	}

	/**
	 * Result set holding the token list.
	 */
	public static class ResultSet extends NXClassInfo {
		public ResultSet() {
		}

	    public List<NXAuthToken> list; // 토큰 목록 정보
	}
}
