package kr.co.callalin.toy.api.result;

import kr.co.callalin.mdev.reflect.NXClassInfo;

/**
 * Outcome of a request. errorCode 0 is success; errorText is shown to the user, errorDetail is for
 * the log. requestTag is the code of the request type that produced it.
 */
public class NXToyResult extends NXClassInfo {
	public int errorCode;
	public String errorText;
	public String errorDetail;
	public int requestTag;

	public NXToyResult() {
	}

	public NXToyResult(int errorCode, String errorText) {
		this.errorCode = errorCode;
		this.errorText = errorText;
	}
}
