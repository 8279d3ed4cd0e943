package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/** 토이키(npSN) 확인 - 결과 데이터 */
public class NXToyNpsnResult$ResultSet extends NXClassInfo
{
	final NXToyNpsnResult owner;
	/**
	 * npsn is held as a long, like npSN elsewhere.
	 */
	public NXToyNpsnResult$ResultSet(NXToyNpsnResult owner) {
		this.owner = owner;
	}
	
	public long npsn;
}
