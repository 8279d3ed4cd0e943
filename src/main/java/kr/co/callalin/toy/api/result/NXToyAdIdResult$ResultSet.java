package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/** 광고아이디 전용 - 결과 데이터 */
public class NXToyAdIdResult$ResultSet extends NXClassInfo
{
	final NXToyAdIdResult owner;
	/**
	 * Holds a single adId string for the owning result.
	 */
	public NXToyAdIdResult$ResultSet(NXToyAdIdResult owner) {
		this.owner = owner;
	}
	
	public String adId;
}
