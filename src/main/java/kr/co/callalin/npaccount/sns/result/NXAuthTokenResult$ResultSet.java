package kr.co.callalin.npaccount.sns.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.npaccount.sns.result.model.NXAuthToken;

/**
 * Result set holding the token list, linked to its enclosing result.
 */
public class NXAuthTokenResult$ResultSet extends NXClassInfo {

	final NXAuthTokenResult outer;
	public NXAuthTokenResult$ResultSet(NXAuthTokenResult outer) {
		this.outer = outer;
	}
	
    public List<NXAuthToken> list; // 토큰 목록 정보
}
