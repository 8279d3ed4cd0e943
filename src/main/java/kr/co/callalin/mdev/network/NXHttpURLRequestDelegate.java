package kr.co.callalin.mdev.network;

/**
 * Receives what NXHttpURLRequest.exec reads: each chunk of the body as it arrives, then either the
 * whole reply or the exception that stopped the request.
 */
public interface NXHttpURLRequestDelegate {

	/**
	 * The methods NXHttpURLRequest sends. Implementing classes name it as HttpMethod and pass
	 * name() to the request.
	 */
	enum HttpMethod {
		GET,
		POST
	}

	void onComplete(NXHttpURLRequestResult result);

	void onError(Exception e);

	void onDataReceive(byte[] data, int offset, int length);
}
