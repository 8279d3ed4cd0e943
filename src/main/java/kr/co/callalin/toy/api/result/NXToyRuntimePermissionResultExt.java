package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyRuntimePermissionResultExt extends NXToyResult {
	public ResultSet result;

	public NXToyRuntimePermissionResultExt() {
		result = new ResultSet();
	}

	/** 런타임 퍼미션 응답 확장 데이터 */
	public static class ResultSet extends NXClassInfo
	{
		/**
		 * The three fields mirror onRequestPermissionsResult. permissions and grantResults are
		 * parallel arrays, so index i of each belongs together.
		 */
		public ResultSet() {
		}

		public int requestCode; // Activity:onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) argument 자동매핑
		public String[] permissions; // Activity:onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) argument 자동매핑
		public int[] grantResults; // Activity:onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) argument 자동매핑
	}
}
