package kr.co.callalin.mdev.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import kr.co.callalin.mdev.log.NXLog;

/**
 * One blocking HTTP request. exec sends it on the calling thread and reports to the delegate:
 * onComplete for any reply, whatever its status, or onError when no reply could be read.
 */
public class NXHttpURLRequest {

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private final String method;
	private final NXHttpURLRequestDelegate delegate;
	private final String url;
	private final int tag;
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();
	private byte[] body;

	/**
	 * @param method "GET" or "POST"
	 * @param tag    the caller's number for this request, used in the log
	 */
	public NXHttpURLRequest(String method, NXHttpURLRequestDelegate delegate, String url, int tag) {
		this.method = method;
		this.delegate = delegate;
		this.url = url;
		this.tag = tag;
	}

	public void setHeader(String key, String value) {
		headers.put(key, value);
	}

	/**
	 * Parameters go form-encoded (UTF-8) in the body of a POST and in the query of a GET.
	 */
	public void addParameter(String key, String value) {
		parameters.put(key, value);
	}

	/**
	 * A body set here is sent as it is, in place of the parameters.
	 */
	public void setBody(byte[] body) {
		this.body = body;
	}

	public void exec() {
		HttpURLConnection connection = null;
		NXHttpURLRequestResult result;
		try {
			byte[] output = body;
			String target = url;
			if (output == null && parameters.size() > 0) {
				String form = encodeParameters();
				if ("POST".equals(method)) {
					output = form.getBytes("UTF-8");
				} else {
					target = url + (url.contains("?") ? "&" : "?") + form;
				}
			}

			NXLog.debug("http request " + tag + " " + method + " " + target);
			connection = (HttpURLConnection) new URL(target).openConnection();
			connection.setRequestMethod(method);
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			for (Map.Entry<String, String> header : headers.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}

			if (output != null && "POST".equals(method)) {
				connection.setDoOutput(true);
				connection.setFixedLengthStreamingMode(output.length);
				OutputStream out = connection.getOutputStream();
				out.write(output);
				out.close();
			}

			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream received = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				int length;
				while ((length = in.read(buffer)) != -1) {
					delegate.onDataReceive(buffer, 0, length);
					received.write(buffer, 0, length);
				}
				in.close();
			}
			result = new NXHttpURLRequestResult(status, received.toByteArray());
		} catch (Exception e) {
			NXLog.error("http request " + tag + " failed: " + e);
			delegate.onError(e);
			return;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Outside the try, so an exception thrown by the delegate is not reported as a failed
		// request as well.
		delegate.onComplete(result);
	}

	private String encodeParameters() throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(parameter.getKey(), "UTF-8")).append('=');
			if (parameter.getValue() != null) {
				form.append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
			}
		}
		return form.toString();
	}
}
