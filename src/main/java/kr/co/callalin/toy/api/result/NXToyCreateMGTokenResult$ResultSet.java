package kr.co.callalin.toy.api.result;

/** 게임 접속용 토큰발급 전용 - 결과 데이터 */
public class NXToyCreateMGTokenResult$ResultSet
{
	final NXToyCreateMGTokenResult owner;
	/**
	 * Unlike most result sets, this one does not extend NXClassInfo, and only same-package code
	 * can construct it.
	 */
	NXToyCreateMGTokenResult$ResultSet(NXToyCreateMGTokenResult owner) {
		this.owner = owner;
	}
	
	public String mgToken;
}
