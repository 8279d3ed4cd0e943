package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/** 푸시권한허용로그 전송 전용 - 결과 데이터 */
public class NXToyOnPushResult$ResultSet extends NXClassInfo
{
	final NXToyOnPushResult owner;
	/**
	 * status and createdAt are kept as plain strings and are not parsed.
	 */
	public NXToyOnPushResult$ResultSet(NXToyOnPushResult owner) {
		this.owner = owner;
	}
	
	public String status;
	public String createdAt;
}
