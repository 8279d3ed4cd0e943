package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Gets the result of one request, an instance of the request's result class.
 */
public interface NXToyRequestListener {
	void onComplete(NXToyResult result);
}
