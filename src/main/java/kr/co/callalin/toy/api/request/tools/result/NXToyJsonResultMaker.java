package kr.co.callalin.toy.api.request.tools.result;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Reads reply bodies as JSON with the result class's field names. Every result it makes carries
 * the request type's code as requestTag.
 */
public class NXToyJsonResultMaker implements NXToyResultMaker {
	private final NXToyRequestType requestType;

	public NXToyJsonResultMaker(NXToyRequestType requestType) {
		this.requestType = requestType;
	}

	/**
	 * A class that cannot be created gives a plain NXToyResult.
	 */
	@Override
	public NXToyResult makeBaseResult(Class resultClass) {
		NXToyResult result;
		try {
			result = (NXToyResult) resultClass.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			NXLog.error("makeBaseResult " + e);
			result = new NXToyResult();
		}
		result.requestTag = requestType.getCode();
		return result;
	}

	/**
	 * An empty body gives the empty result of makeBaseResult. Malformed JSON throws
	 * JsonSyntaxException.
	 */
	@Override
	public NXToyResult makeResult(Class resultClass, String resultString) {
		NXToyResult result = (NXToyResult) NXJsonUtil.fromObject(resultString, resultClass);
		if (result == null) {
			return makeBaseResult(resultClass);
		}
		result.requestTag = requestType.getCode();
		return result;
	}
}
