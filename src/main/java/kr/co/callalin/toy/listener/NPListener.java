package kr.co.callalin.toy.listener;

import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Gets the outcome of an SDK call that the app started. errorCode 0 means success.
 */
public interface NPListener {
	void onResult(NXToyResult result);
}
