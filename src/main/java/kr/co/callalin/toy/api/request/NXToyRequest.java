package kr.co.callalin.toy.api.request;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.network.NXHttpURLRequestDelegate;
import kr.co.callalin.mdev.network.NXHttpURLRequestResult;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.error.NXToyErrorText;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * Base of all server calls. Subclasses add their parameters in onPreExec and name their result
 * class. exec sends the parameters, with the session and platform fields, as JSON through the
 * tools' crypt and network, reads the decrypted reply with the tools' result maker, and hands the
 * result to onPostExec, which notifies the listener. Every outcome, errors included, is an
 * instance of getResultClass.
 */
public abstract class NXToyRequest implements NXHttpURLRequestDelegate {

	public static final int CODE_ENCRYPT_ERR = 10001;
	public static final int CODE_PARSE_ERR = 10002;
	public static final int CODE_DECRYPT_ERR = 10003;
	public static final int CODE_INVALID_NETWORK = 10004;
	public static final int CODE_NETWORK_TIMEOUT = 10008;
	public static final int CODE_NETWORK_UNAVAILABLE = 10009;
	public static final int CODE_NETWORK_CONNECTION_LOST = 10010;

	protected NXToySession toySession;
	protected NXToyRequestType requestType;
	protected NXToyRequestTools tools;
	protected NXToyRequestListener listener;
	protected HashMap<String, Object> params;

	/**
	 * Where onPostExec runs; null runs it on the thread that got the reply.
	 */
	private Handler callerHandler;

	public NXToyRequest(NXToySession toySession, NXToyRequestType requestType, NXToyRequestTools tools) {
		this.toySession = toySession;
		this.requestType = requestType;
		this.tools = tools;
		this.params = new HashMap<String, Object>();
	}

	/**
	 * Adds the request's parameters. Returning false sends nothing; the subclass then reports to
	 * the listener itself if it wants to.
	 */
	public boolean onPreExec() {
		return true;
	}

	protected Class getResultClass() {
		return NXToyResult.class;
	}

	protected void onPostExec(NXToyResult result) {
		if (this.listener != null) {
			this.listener.onComplete(result);
		}
	}

	/**
	 * The value goes into the JSON body as it is: a string, a number or a list.
	 */
	protected void addParam(String key, Object value) {
		this.params.put(key, value);
	}

	public void setListener(NXToyRequestListener listener) {
		this.listener = listener;
	}

	public NXToyRequestListener getListener() {
		return this.listener;
	}

	/**
	 * Runs on the calling thread and returns after the listener has been called.
	 */
	public void exec() {
		if (onPreExec()) {
			send(null);
		}
	}

	/**
	 * onPreExec runs on the calling thread, the call itself on a new one. When the calling thread
	 * has a Looper (the main thread has one), onPostExec and the listener run on it; otherwise on
	 * the new thread.
	 */
	public void execAsync() {
		if (!onPreExec()) {
			return;
		}
		Looper looper = Looper.myLooper();
		final Handler handler = looper == null ? null : new Handler(looper);

		new Thread(new Runnable() {
			@Override
			public void run() {
				send(handler);
			}
		}).start();
	}

	private void send(Handler handler) {
		this.callerHandler = handler;

		byte[] body = this.tools.getCrypt().encrypt(makeBody());
		if (body == null) {
			finish(makeErrorResult(CODE_ENCRYPT_ERR, "request body not encrypted"));
			return;
		}

		// The server needs the npsn to find the session key before it can read the body.
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/octet-stream");
		headers.put("npsn", String.valueOf(this.toySession.getNpsn()));
		this.tools.getNetwork().send(headers, body, this);
	}

	/**
	 * The session and platform fields, then the request's own parameters, which win on a clash.
	 */
	private byte[] makeBody() {
		NXToyPlatformInfo platformInfo = this.tools.getPlatformInfo();
		HashMap<String, Object> body = new HashMap<String, Object>();
		body.put("svcID", this.toySession.getServiceId());
		body.put("npsn", this.toySession.getNpsn());
		body.put("npToken", this.toySession.getNptoken());
		body.put("os", platformInfo.getOS());
		body.put("model", platformInfo.getModel());
		body.put("uuid", platformInfo.getUuid());
		body.put("uuid2", platformInfo.getUuid2());
		body.put("locale", platformInfo.getLocale().getLocaleCode());
		body.put("country", platformInfo.getCountry().getCountryCode());
		body.putAll(this.params);

		NXLog.debug("toy request " + this.requestType + " params " + this.params.keySet());
		return NXJsonUtil.toJsonString(body).getBytes(StandardCharsets.UTF_8);
	}

	private NXToyResult makeErrorResult(int errorCode, String errorDetail) {
		NXToyResult result = this.tools.getResultMaker().makeBaseResult(getResultClass());
		result.errorCode = errorCode;
		result.errorText = "";
		result.errorDetail = errorDetail;
		return result;
	}

	/**
	 * Only status 200 carries a result; any other status is a network error.
	 */
	@Override
	public void onComplete(NXHttpURLRequestResult httpResult) {
		if (httpResult.httpStatus != 200) {
			finish(makeErrorResult(CODE_INVALID_NETWORK, "HTTP STATUS " + httpResult.httpStatus));
			return;
		}

		byte[] reply = this.tools.getCrypt().decrypt(httpResult.bytes);
		if (reply == null) {
			finish(makeErrorResult(CODE_DECRYPT_ERR, "response body not decrypted"));
			return;
		}

		NXToyResult result;
		try {
			result = this.tools.getResultMaker().makeResult(getResultClass(), new String(reply, StandardCharsets.UTF_8));
		} catch (Exception e) {
			result = makeErrorResult(CODE_PARSE_ERR, e.toString());
		}
		finish(result);
	}

	/**
	 * Sorted by the exception's name; anything else is CODE_INVALID_NETWORK.
	 */
	@Override
	public void onError(Exception e) {
		String error = e.toString();
		int errorCode = CODE_INVALID_NETWORK;
		if (error.contains("TimeoutException")) {
			errorCode = CODE_NETWORK_TIMEOUT;
		} else if (error.contains("UnknownHostException")) {
			errorCode = CODE_NETWORK_UNAVAILABLE;
		} else if (error.contains("ConnectException") || error.contains("SSLException")) {
			errorCode = CODE_NETWORK_CONNECTION_LOST;
		}
		finish(makeErrorResult(errorCode, error));
	}

	/**
	 * The body is read from the finished reply.
	 */
	@Override
	public void onDataReceive(byte[] data, int offset, int length) {
	}

	private void finish(final NXToyResult result) {
		result.requestTag = this.requestType.getCode();
		NXToyErrorText.convertLocalizedText(this.tools.getPlatformInfo().getLocale().getLocaleCode(), result);
		NXLog.debug("toy result " + result);

		Handler handler = this.callerHandler;
		if (handler == null) {
			onPostExec(result);
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					onPostExec(result);
				}
			});
		}
	}
}
