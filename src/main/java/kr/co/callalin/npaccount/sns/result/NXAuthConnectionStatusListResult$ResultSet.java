package kr.co.callalin.npaccount.sns.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.npaccount.sns.result.model.NXAuthConnectionStatus;

/**
 * Result set with the member's SNS connection list, linked to its enclosing result.
 */
public class NXAuthConnectionStatusListResult$ResultSet extends NXClassInfo {

	final NXAuthConnectionStatusListResult outer;
	public NXAuthConnectionStatusListResult$ResultSet(NXAuthConnectionStatusListResult outer) {
		this.outer = outer;
	}
	
    public List<NXAuthConnectionStatus> list; // 회원의 sns 연결 목록 정보
}
