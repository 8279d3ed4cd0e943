package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/** 국가 코드 확인 전용 - 결과 데이터 */
public class NXToyCountryResult$ResultSet extends NXClassInfo
{
	final NXToyCountryResult owner;
	/**
	 * Holds both a numeric countryCode and a country string.
	 */
	public NXToyCountryResult$ResultSet(NXToyCountryResult owner) {
		this.owner = owner;
	}
	
	public int countryCode;
	public String country;
}
