package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/** ClientID 전용 - 결과 데이터 */
public class NXToyClientIDResult$ResultSet extends NXClassInfo
{
	final NXToyClientIDResult owner;
	/**
	 * client_id keeps its underscore, unlike the camelCase fields elsewhere.
	 */
	public NXToyClientIDResult$ResultSet(NXToyClientIDResult owner) {
		this.owner = owner;
	}
	
	public String client_id;
}
