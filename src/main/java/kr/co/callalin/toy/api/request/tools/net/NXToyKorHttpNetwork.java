package kr.co.callalin.toy.api.request.tools.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Map;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.network.NXHttpURLRequest;
import kr.co.callalin.mdev.network.NXHttpURLRequestDelegate;
import kr.co.callalin.toy.api.request.NXToyRequestType;

/**
 * HTTP POST to the server for Korean services. Its base URL is the application's manifest
 * meta-data "NXToyKorServerURL" (ending in "/"), and the request type's path is appended to it.
 */
public class NXToyKorHttpNetwork implements NXToyNetwork {
	protected final NXToyRequestType requestType;

	public NXToyKorHttpNetwork(NXToyRequestType requestType) {
		this.requestType = requestType;
	}

	protected String getServerURLKey() {
		return "NXToyKorServerURL";
	}

	/**
	 * Without the meta-data the delegate gets an IllegalStateException and nothing is sent.
	 */
	@Override
	public void send(Map<String, String> headers, byte[] body, NXHttpURLRequestDelegate delegate) {
		String serverURL = readServerURL();
		if (serverURL == null) {
			delegate.onError(new IllegalStateException("manifest meta-data " + getServerURLKey() + " is missing"));
			return;
		}

		NXHttpURLRequest urlRequest = new NXHttpURLRequest(NXHttpURLRequestDelegate.HttpMethod.POST.name(),
				delegate, serverURL + requestType.getPath(), requestType.getCode());
		for (Map.Entry<String, String> header : headers.entrySet()) {
			urlRequest.setHeader(header.getKey(), header.getValue());
		}
		urlRequest.setBody(body);
		urlRequest.exec();
	}

	/**
	 * Requests are built without a Context, so the running application is taken from the
	 * framework's ActivityThread.
	 */
	private String readServerURL() {
		try {
			Context context = (Context) Class.forName("android.app.ActivityThread")
					.getMethod("currentApplication").invoke(null);
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(getServerURLKey());
		} catch (Exception e) {
			NXLog.error("readServerURL " + e);
			return null;
		}
	}
}
