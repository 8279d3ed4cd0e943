package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * The email account's address and, in extend, its id. Unlike other results the data is not under
 * result.
 */
public class NXToyEmailUserInfoResult extends NXToyResult {
	public String email;
	public Extend extend;

	public static class Extend extends NXClassInfo {
		public String id;
	}
}
