package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/** Token발급 전용 - 결과 데이터 */
public class NXToyCreateTokenResult$ResultSet extends NXClassInfo
{
	final NXToyCreateTokenResult owner;
	/**
	 * Holds only the npToken string. Owner is the result passed in.
	 */
	public NXToyCreateTokenResult$ResultSet(NXToyCreateTokenResult owner) {
		this.owner = owner;
	}
	
	public String npToken;
}
