package kr.co.callalin.mdev.network;

/**
 * A finished reply of any status. bytes is the whole body, empty when there was none.
 */
public class NXHttpURLRequestResult {
	public int httpStatus;
	public byte[] bytes;

	public NXHttpURLRequestResult(int httpStatus, byte[] bytes) {
		this.httpStatus = httpStatus;
		this.bytes = bytes;
	}
}
