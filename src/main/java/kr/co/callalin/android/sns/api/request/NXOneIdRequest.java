/*
 * Base for the login-service HTTP calls; it turns a subclass's headers and form parameters into
 * one NXHttpURLRequest and maps every outcome to an NXOneIdResult for the listener. exec first
 * calls onPreExec, then adds default headers, the subclass's extra headers and parameters, and
 * sends the request. Replies come back through the delegate methods. onComplete splits on HTTP 200
 * into processSuccess or processFail, and onError classifies exceptions into local codes. All of
 * these paths end in onPostExec, which localizes the message and calls the listener. Subclasses
 * override makeResult to parse their own result type and onPostExec to act on success first.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.api.request.error.NXOneIdErrorText;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.network.NXHttpURLRequest;
import kr.co.callalin.mdev.network.NXHttpURLRequestDelegate;
import kr.co.callalin.mdev.network.NXHttpURLRequestResult;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;

public abstract class NXOneIdRequest implements NXHttpURLRequestDelegate {

	/**
	 * Subclasses test a server result's error_code against this same 0 to detect success.
	 */
	public static final int CODE_SUCCESS = 0;
	public static final int CODE_PARSE_ERR1 = 10001;
	public static final int CODE_PARSE_ERR2 = 10002;
	public static final int CODE_PARSE_ERR3 = 10003;
	public static final int CODE_PARSE_ERR4 = 10016;
	public static final int CODE_INVALID_NETWORK = 10004;
	public static final int CODE_INVALID_ARGS = 10005;
	public static final int CODE_NETWORK_CANCELED = 10007;
	public static final int CODE_NETWORK_TIMEOUT = 10008;
	public static final int CODE_NETWORK_UNAVAILABLE = 10009;
	public static final int CODE_NETWORK_CONNECTION_LOST = 10010;
	
	public static final int CODE_NXONEID_INVAILD_ACCESS_TOKEN = 20015;
	public static final int CODE_NXONEID_EXPIRE_ACCESS_TOKEN = 20016;
	public static final int CODE_NXONEID_INVAILD_REFRESH_TOKEN = 20017;
	
	public static final int CODE_NXONEID_REGISTERED = 29004;
	public static final int CODE_NXONEID_NOT_REGISTERED = 29003;

    protected NXOneIdRequestType requestType;
    protected HttpMethod httpMethod = HttpMethod.POST;
    protected NXOneIdRequestListener listener;
    protected HashMap<String, String> arguments;
    protected HashMap<String, String> headers;
    protected NXOneIdSession session;
    protected Context context;

    protected NXHttpURLRequest urlRequest;

    /**
     * Runs first inside exec and must fill headers and params through addHeader and addParam.
     * Returning false stops the request with no listener callback at all.
     */
    public abstract boolean onPreExec();

    protected void setHttpMethod(HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }


    public NXOneIdRequest(Context context, NXOneIdRequestType requestType,
                          NXOneIdSession session) {
        this.requestType = requestType;
        this.arguments = new HashMap<String, String>();
        this.headers = new HashMap<String, String>();
        this.session = session;
        this.context = context;
    }

    public void setListener(NXOneIdRequestListener execListener) {
        this.listener = execListener;

    }

    protected void addHeader(String key, String value) {
        this.headers.put(key, value);
    }

    protected void addParam(String key, String value) {
        this.arguments.put(key, value);
    }

    public void exec() {
        // 실행전 처리.
        if (!onPreExec()) {
            return;
        }
        // This object is the delegate, and the enum's numeric code is passed along as the request
        // tag.
        this.urlRequest = new NXHttpURLRequest(httpMethod.name(),
                this, requestType.getAWSURL(),
                requestType.getCode());

        NXLog.info("nxoneid request url:" + requestType.getAWSURL());

        if (httpMethod == HttpMethod.POST) {
            this.urlRequest.setHeader("Content-Type",
                    "application/x-www-form-urlencoded");
        }

        this.urlRequest.setHeader("charset", "utf-8");
        // Turns an underscore locale code into hyphen form, for example "ko_KR" becomes "ko-KR".
        String localeCode = NXToyPlatformInfo.getDefaultPlatformInfo().getLocale().getLocaleCode().replace("_", "-");
        this.urlRequest.setHeader("Accept-Language", localeCode);

        // header 세팅.
        if (this.headers != null && this.headers.size() > 0) {
            Set<String> keySet = this.headers.keySet();
            Iterator<String> iterator = keySet.iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                String headerValue = this.headers.get(key);

                // Only key names are logged; header and parameter values are not written.
                NXLog.debug("extra header : " + key);
                this.urlRequest.setHeader(key, headerValue);
            }
        }

        if (this.arguments != null && this.arguments.size() > 0) {
            Set<String> keySet = this.arguments.keySet();
            Iterator<String> iterator = keySet.iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                String argumentValue = this.arguments.get(key);

                NXLog.debug("argumentValue : " + key);
                this.urlRequest.addParameter(key, argumentValue);
            }
        }
        this.urlRequest.exec();
    }

    /**
     * Runs all of exec, including onPreExec, on a new thread that nobody waits on or keeps a
     * handle to.
     */
    public void execAsync() {
        NXLog.debug("execAsync");

        new Thread(new Runnable() {

            public void run() {
                exec();
            }
        }).start();
    }

    /**
     * Any exception thrown while parsing is caught by the callers and reported as CODE_PARSE_ERR2.
     */
    public NXOneIdResult makeResult(String resultString) {
        return new Gson().fromJson(resultString, NXOneIdResult.class);
    }

    public NXOneIdResult makeDefaultResult(int error_code, String error_message) {
        return new NXOneIdResult(error_code, error_message);
    }

    public NXOneIdResult makeDefaultResult(int error_code, String error_message, String error_detail_message) {
        return new NXOneIdResult(error_code, error_message,error_detail_message);
    }

    /**
     * Every outcome path ends here. The result's text is localized for the current locale code in
     * place before the listener, if one was set, receives it.
     */
    protected void onPostExec(NXOneIdResult result) {

        NXLog.info("result String:" + result.toString());
        NXOneIdErrorText.convertLocalizedText(NXToyPlatformInfo.getDefaultPlatformInfo().getLocale().getLocaleCode(), result);
        if (this.listener != null) {
            this.listener.onComplete(result);
        }
    }

    /**
     * Handles any status other than 200. An empty body becomes CODE_INVALID_NETWORK with a message
     * such as "HTTP STATUS 500". A non-empty body is parsed as the server's own result, so the
     * server's error code reaches the listener.
     */
    private void processFail(NXHttpURLRequestResult result) {
        byte[] bytez = result.bytes;

        if (bytez == null || bytez.length == 0) {
            NXOneIdResult unknownErrorResult = makeDefaultResult(
                    CODE_INVALID_NETWORK, "HTTP STATUS " + result.httpStatus, "");
            unknownErrorResult.requestTag = requestType.getCode();
            onPostExec(unknownErrorResult);

        } else {
            NXOneIdResult requestResult = null;
            try {
                // new String without a charset decodes using the platform default charset.
                String resultString = new String(bytez);
                NXLog.info("result.resultString=" + resultString);
                requestResult = makeResult(resultString);
            } catch (Exception e) {
                requestResult =  makeDefaultResult(CODE_PARSE_ERR2, e.toString(), "");

                requestResult.requestTag = requestType.getCode();
            }

            onPostExec(requestResult);
        }
    }

    /**
     * A 200 reply with an empty body counts as success: code 0 with empty messages.
     */
    private void processSuccess(NXHttpURLRequestResult result) {
        byte[] bytez = result.bytes;

        if (bytez == null || bytez.length == 0) {
            onPostExec(makeDefaultResult(CODE_SUCCESS, "", ""));

        } else {
            NXOneIdResult requestResult = null;

            try {
                String resultString = new String(bytez);
                NXLog.info("result.resultString length=" + resultString.length());

                requestResult = makeResult(resultString);
            } catch (Exception e) {
                // Unlike processFail, the exception text goes into the detail message here and the
                // main message stays empty.
                requestResult =  makeDefaultResult(CODE_PARSE_ERR2, "", e.toString());
                requestResult.requestTag = requestType.getCode();
            }
            onPostExec(requestResult);
        }
    }

    public void onComplete(NXHttpURLRequestResult result) {
        NXLog.info("http Status:" + result.httpStatus);

        // Only exactly 200 counts as success, so 201 or 204 are handled by processFail.
        if (result.httpStatus == HttpURLConnection.HTTP_OK) {
            processSuccess(result);
        } else {
            processFail(result);
        }
    }

    /**
     * Classifies by the exception's message text, checked in order. For example, a message
     * containing "UnknownHostException" gives 10009. A message matching none of the patterns, or
     * null, keeps CODE_INVALID_NETWORK.
     */
    public void onError(Exception e) {
        int errorcode = CODE_INVALID_NETWORK;
        String message = e.getMessage() == null ? "" : e.getMessage();
        if (message.contains("TimeoutException")) {
            errorcode = CODE_NETWORK_TIMEOUT;
        } else if (message.contains("UnknownHostException")) {
            errorcode = CODE_NETWORK_UNAVAILABLE;
        } else if (message.contains("ConnectException") || message.contains("SSLException")) {
            errorcode = CODE_NETWORK_CONNECTION_LOST;
        }

        NXOneIdResult errorResult =  makeDefaultResult(errorcode,
            e.toString(), "");

        errorResult.requestTag = requestType.getCode();
        onPostExec(errorResult);
    }

    /**
     * Streamed chunks are ignored; the whole body is read from the result bytes in onComplete
     * instead.
     */
    public void onDataReceive(byte[] data, int arg1, int arg2) {
    }
}
