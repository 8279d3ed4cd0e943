package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/** 푸시권한해제 로그 전송 전용 - 결과 데이터 */
public class NXToyOffPushResult$ResultSet extends NXClassInfo
{
	final NXToyOffPushResult owner;
	/**
	 * Same fields as the on-push result set. Both are kept as strings.
	 */
	public NXToyOffPushResult$ResultSet(NXToyOffPushResult owner) {
		this.owner = owner;
	}
	
	public String status;
	public String createdAt;
}
