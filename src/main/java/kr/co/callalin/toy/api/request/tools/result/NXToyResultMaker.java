package kr.co.callalin.toy.api.request.tools.result;

import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Builds the result objects of a request, always of the class the request asks for.
 */
public interface NXToyResultMaker {
	/**
	 * An empty result with errorCode 0, for the request to fill in an error.
	 */
	NXToyResult makeBaseResult(Class resultClass);

	/**
	 * The result read from a reply body.
	 */
	NXToyResult makeResult(Class resultClass, String resultString);
}
