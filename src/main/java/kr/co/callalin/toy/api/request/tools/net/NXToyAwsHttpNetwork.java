package kr.co.callalin.toy.api.request.tools.net;

import kr.co.callalin.toy.api.request.NXToyRequestType;

/**
 * HTTP POST to the server for global services (service id 1000 and up), whose base URL is the
 * manifest meta-data "NXToyAwsServerURL".
 */
public class NXToyAwsHttpNetwork extends NXToyKorHttpNetwork {

	public NXToyAwsHttpNetwork(NXToyRequestType requestType) {
		super(requestType);
	}

	@Override
	protected String getServerURLKey() {
		return "NXToyAwsServerURL";
	}
}
