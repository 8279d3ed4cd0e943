/*
 * Encryption reply; encrypt holds the encrypted value as the string the server returns.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

public class NXToyNXKEncryptResult extends NXToyResult {
	public ResultSet result;

	public NXToyNXKEncryptResult() {
		result = new ResultSet();
	}

	public static class ResultSet extends NXClassInfo
	{
		public ResultSet() {
		}

		public String encrypt;
	}
}
