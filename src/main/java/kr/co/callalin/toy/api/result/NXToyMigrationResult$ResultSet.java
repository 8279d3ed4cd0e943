package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/** 계정 이관 - 결과 데이터 */
public class NXToyMigrationResult$ResultSet extends NXClassInfo
{
	final NXToyMigrationResult owner;
	/**
	 * Only same-package code can construct this. Here npsn is lowercase, and it is a long.
	 */
	NXToyMigrationResult$ResultSet(NXToyMigrationResult owner) {
		this.owner = owner;
	}
	
	public String npToken;
	public long npsn;
}
