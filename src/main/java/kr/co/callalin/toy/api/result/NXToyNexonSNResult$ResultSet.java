package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/** 넥슨SN 조회 시 사용됩니다. - 결과 데이터 */
public class NXToyNexonSNResult$ResultSet extends NXClassInfo
{
	final NXToyNexonSNResult owner;
	/**
	 * nexonSN is a long, so it holds values beyond int range.
	 */
	public NXToyNexonSNResult$ResultSet(NXToyNexonSNResult owner) {
		this.owner = owner;
	}
	
	public long nexonSN;
}
