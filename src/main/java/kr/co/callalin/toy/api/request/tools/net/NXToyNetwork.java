package kr.co.callalin.toy.api.request.tools.net;

import java.util.Map;

import kr.co.callalin.mdev.network.NXHttpURLRequestDelegate;

/**
 * Carries a request body to the server of one request type.
 */
public interface NXToyNetwork {
	/**
	 * Blocks until the reply, or the failure, has been handed to the delegate.
	 */
	void send(Map<String, String> headers, byte[] body, NXHttpURLRequestDelegate delegate);
}
