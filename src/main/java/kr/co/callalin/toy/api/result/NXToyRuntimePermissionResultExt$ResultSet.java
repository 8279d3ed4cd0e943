package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/** 런타임 퍼미션 응답 확장 데이터 */
public class NXToyRuntimePermissionResultExt$ResultSet extends NXClassInfo
{
	final NXToyRuntimePermissionResultExt owner;
	/**
	 * The three fields mirror onRequestPermissionsResult. permissions and grantResults are
	 * parallel arrays, so index i of each belongs together.
	 */
	public NXToyRuntimePermissionResultExt$ResultSet(NXToyRuntimePermissionResultExt owner) {
		this.owner = owner;
	}
	
	public int requestCode; // Activity:onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) argument 자동매핑
	public String[] permissions; // Activity:onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) argument 자동매핑
	public int[] grantResults; // Activity:onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) argument 자동매핑
}
