/*
 * Base for calls to the account API: a subclass fills parameters in onPreExec and parses replies
 * in makeResult, and this class sends the request through NXHttpURLRequest, acting as its
 * delegate. exec runs onPreExec, builds the request from the type's URL and code, copies headers
 * and parameters, and sends it; the response returns through onComplete or onError. Bodies with
 * status 200 go to processSuccess and other statuses to processFail, while network exceptions are
 * retried and then classified. Each of these paths ends in onPostExec, which hands one NXNetResult
 * to the listener, and the maps and retry counter persist across retries of the same object.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;

import kr.co.callalin.android.sns.nxnet.api.result.NXNetErrorResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.network.NXHttpURLRequest;
import kr.co.callalin.mdev.network.NXHttpURLRequestDelegate;
import kr.co.callalin.mdev.network.NXHttpURLRequestResult;

public abstract class NXNetRequest implements NXHttpURLRequestDelegate {

    /**
     * Local codes in the 10000 range describe parsing and network failures, and the 94000 range
     * holds server codes after getNXNetErrorCode translates them.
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

    public static final int CODE_NXNET_AUTH_FAIL = 94001;
    public static final int CODE_NXNET_INVALID_METHOD = 94002;
    public static final int CODE_NXNET_INVALID_ENDPOINT = 94003;
    public static final int CODE_NXNET_INVALID_ACCESS = 94003;
    public static final int CODE_NXNET_INVALID_JSON_FORMAT = 94004;
    public static final int CODE_NXNET_INVALID_OR_MISSING_PARAMETER = 94005;
    public static final int CODE_NXNET_INVALID_ACCESS_IP = 94006;
    public static final int CODE_NXNET_INVALID_USER_ID = 94007;
    public static final int CODE_NXNET_INVALID_CLIENTID_OR_SECRET_KEY = 94008;
    public static final int CODE_NXNET_INVALID_REQUEST_HEADER = 94009;
    public static final int CODE_NXNET_TOKEN_REQUIRED = 94010;
    public static final int CODE_NXNET_INVALID_ACCESS_TOKEN = 94011;
    public static final int CODE_NXNET_SCOPE_RESTRICTION = 94012;
    public static final int CODE_NXNET_ACCESS_LEVEL_RESTRICTION = 94013;
    public static final int CODE_NXNET_INVALID_TICKET = 94014;
    public static final int CODE_NXNET_SERVER_OR_SYSTEM_ERROR = 94015;
    public static final int CODE_NXNET_EMAIL_VERIFICATION_REQUIRED = 94016;
    public static final int CODE_NXNET_EXPIRE_ACCESS_TOKEN = 94017;
    public static final int CODE_NXNET_ALREADY_LOGGED_IN_DIFFERENT_IP = 94018;
    public static final int CODE_NXNET_UNKNOWN = 94019;
    public static final int CODE_NXNET_INVALID_REFRESH_TOKEN = 94020;
    public static final int CODE_NXNET_NOT_CONNECT = 94021;
    public static final int CODE_NXNET_USER_CANCELED = 94022;

    protected HttpMethod httpMethod = HttpMethod.POST;

    protected NXHttpURLRequest urlRequest;

    protected HashMap<String, String> arguments;
    protected HashMap<String, String> headers;

    protected NXNetRequestType requestType;

    protected Context context;

    protected NXNetRequestListener listener;

    protected NXNetSession nxNetSession;

    /**
     * Counts retries after network exceptions; onError raises it to at most 3 and sets it back to
     * 0 once the failure is reported, so the same object can be executed again.
     */
    public int retryConnectionCount = 0;

    /**
     * Translates a numeric code from the server's error body into the 94000 range, with several
     * server codes sharing one local code, e.g. 993 and 999 both become 94015. A code without a
     * case is returned unchanged, so 404 stays 404.
     */
    public static int getNXNetErrorCode(int code) {

        switch (code) {
        case 0:
            code = NXNetRequest.CODE_NXNET_AUTH_FAIL;
            break;
        case 1:
            code = NXNetRequest.CODE_NXNET_INVALID_METHOD;
            break;
        case 2:
            code = NXNetRequest.CODE_NXNET_INVALID_ENDPOINT;
            break;
        case 3:
            code = NXNetRequest.CODE_NXNET_INVALID_ENDPOINT;
            break;
        case 4:
            code = NXNetRequest.CODE_NXNET_INVALID_JSON_FORMAT;
            break;
        case 5:
            code = NXNetRequest.CODE_NXNET_INVALID_OR_MISSING_PARAMETER;
            break;
        case 6:
            code = NXNetRequest.CODE_NXNET_INVALID_OR_MISSING_PARAMETER;
            break;
        case 7:
            code = NXNetRequest.CODE_NXNET_INVALID_ACCESS_IP;
            break;
        case 21:
            code = NXNetRequest.CODE_NXNET_INVALID_USER_ID;
            break;
        case 22:
            code = NXNetRequest.CODE_NXNET_INVALID_CLIENTID_OR_SECRET_KEY;
            break;
        case 25:
            code = NXNetRequest.CODE_NXNET_INVALID_CLIENTID_OR_SECRET_KEY;
            break;
        case 27:
            code = NXNetRequest.CODE_NXNET_INVALID_REQUEST_HEADER;
            break;
        case 51:
            code = NXNetRequest.CODE_NXNET_TOKEN_REQUIRED;
            break;
        case 52:
            code = NXNetRequest.CODE_NXNET_INVALID_ACCESS_TOKEN;
            break;
        case 53:
            code = NXNetRequest.CODE_NXNET_SCOPE_RESTRICTION;
            break;
        case 54:
            code = NXNetRequest.CODE_NXNET_ACCESS_LEVEL_RESTRICTION;
            break;
        case 55:
            code = NXNetRequest.CODE_NXNET_INVALID_TICKET;
            break;
        case 993:
            code = NXNetRequest.CODE_NXNET_SERVER_OR_SYSTEM_ERROR;
            break;
        case 999:
            code = NXNetRequest.CODE_NXNET_SERVER_OR_SYSTEM_ERROR;
            break;
        case 1501:
            code = NXNetRequest.CODE_NXNET_EMAIL_VERIFICATION_REQUIRED;
            break;
        case 1550:
            code = NXNetRequest.CODE_NXNET_EXPIRE_ACCESS_TOKEN;
            break;
        case 1570:
            code = NXNetRequest.CODE_NXNET_ALREADY_LOGGED_IN_DIFFERENT_IP;
            break;
        case 1599:
            code = NXNetRequest.CODE_NXNET_UNKNOWN;
            break;
        default:
            break;
        }
        return code;
    }

    /**
     * Both maps are created here and never replaced, so a subclass can call addParam and addHeader
     * from onPreExec without null checks.
     */
    public NXNetRequest(Context context, NXNetRequestType requestType, NXNetSession nxNetSession) {
        this.requestType = requestType;
        arguments = new HashMap<String, String>();
        headers = new HashMap<String, String>();
        this.context = context;
        this.nxNetSession = nxNetSession;
    }

    protected void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * A repeated key overwrites the earlier value, so rerunning onPreExec on a retry does not
     * duplicate parameters.
     */
    protected void addParam(String key, String value) {
        arguments.put(key, value);
    }

    /**
     * Runs on the caller's thread up to urlRequest.exec(); if onPreExec returns false, nothing is
     * sent and the listener is never called.
     */
    public void exec() {
        if (onPreExec()) {
            // A new NXHttpURLRequest is built on every call, including each retry from onError,
            // with the request type's code passed as its tag.
            urlRequest = new NXHttpURLRequest(httpMethod.name(), this, requestType.getURL(), requestType.getCode());

            if (httpMethod == HttpMethod.POST) {
                // Parameters of a POST are declared as a form-encoded body.
                urlRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
            }

            urlRequest.setHeader("charset", "urf-8");

            // Custom headers are set after the default ones, so a subclass header with the same
            // name is applied last.
            if (headers != null && headers.size() > 0) {

                Iterator<String> iter = headers.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String value = headers.get(key);

                    urlRequest.setHeader(key, value);
                }
            }

            // HashMap iteration order is unspecified, so parameters may be added in any order.
            if (arguments != null && arguments.size() > 0) {
                Iterator<String> iter = arguments.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String value = arguments.get(key);

                    urlRequest.addParameter(key, value);
                }
            }
            urlRequest.exec();
        }

    }

    /**
     * Runs exec on a new thread, so onPreExec, request building and sending all happen off the
     * calling thread.
     */
    public void execAsync() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                exec();
            }
        });
        t.start();
    }

    public NXNetResult makeDefaultResult(int error_code, String message) {
        return new NXNetResult(error_code, message);
    }

    public NXNetResult makeDefaultResult(int error_code, String message, String error_message) {
        return new NXNetResult(error_code, message, error_message);
    }

    /**
     * Default parsing into a plain NXNetResult, which subclasses override for their own result
     * type; Gson exceptions are not caught here but in processSuccess and processFail.
     */
    public NXNetResult makeResult(String response) {
        Gson gson = new Gson();
        NXNetResult result = gson.fromJson(response, NXNetResult.class);
        return result;
    }

    /**
     * Sole delivery point to the listener; when no listener is set, the result is dropped.
     */
    protected void onPostExec(NXNetResult result) {

        if (listener != null) {
            listener.onComplete(result);
        }
    }

    protected void setHttpMethod(HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setListener(NXNetRequestListener listener) {
        this.listener = listener;
    }

    /**
     * Returns whether to send. Subclasses set the HTTP method and add parameters here, and it runs
     * again on each retry.
     */
    public abstract boolean onPreExec();

    @Override
    public void onDataReceive(byte[] buffer, int offset, int length) {
    }

    @Override
    public void onComplete(NXHttpURLRequestResult result) {
        // Only exactly 200 counts as success, so 201 or 204 go through processFail.
        if (result.httpStatus == HttpURLConnection.HTTP_OK) {
            processSuccess(result);
        } else {
            processFail(result);
        }
    }

    @Override
    public void onError(Exception exception) {
        int exceptionCode;

        // Classifies by text in the message rather than by exception type, e.g. a message
        // containing "UnknownHostException" gives 10009. A null message becomes empty and falls
        // through to CODE_INVALID_NETWORK.
        String message = exception.getMessage() == null ? "" : exception.getMessage();
        if (message.contains("TimeoutException"))
            exceptionCode = NXNetRequest.CODE_NETWORK_TIMEOUT;
        else if (message.contains("UnknownHostException"))
            exceptionCode = NXNetRequest.CODE_NETWORK_UNAVAILABLE;
        else if (message.contains("ConnectException") || message.contains("SSLException"))
            exceptionCode = NXNetRequest.CODE_NETWORK_CONNECTION_LOST;
        else
            exceptionCode = NXNetRequest.CODE_INVALID_NETWORK;

        // Retry up to three times before reporting the failure
        if (retryConnectionCount < 3) {
            // Starting from 0, each of the first three exceptions triggers another exec and the
            // fourth is reported, so one call makes up to four attempts; the reported code comes
            // from the last exception.
            retryConnectionCount++;
            exec();
        } else {
            retryConnectionCount = 0;
            // The exception text becomes the message, and requestTag lets the listener tell which
            // request type failed.
            NXNetResult result = makeDefaultResult(exceptionCode, exception.toString(), "");
            result.requestTag = requestType.getCode();
            onPostExec(result);
        }
    }

    private void processFail(NXHttpURLRequestResult result) {
        NXNetResult netResult;
        byte[] bytes = result.bytes;
        // An empty error body yields CODE_INVALID_NETWORK with the status in the message, e.g.
        // "HTTP STATUS 500".
        if (bytes == null || bytes.length == 0) {
            onPostExec(makeDefaultResult(NXNetRequest.CODE_INVALID_NETWORK, "HTTP STATUS " + result.httpStatus, ""));
            return;
        }

        try {
            // Decodes with the platform default charset.
            String resultString = new String(result.bytes);
            NXLog.info("result.resultString length=" + resultString.length());

            Gson gson = new Gson();
            // A non-200 body is first read as a server error object. The subclass's makeResult is
            // used only when that object has no error field, so a failure body can still produce a
            // typed result.
            NXNetErrorResult errorResult = gson.fromJson(resultString, NXNetErrorResult.class);
            if (errorResult.error != null) {
                // The server's message is passed both as the message and as the error message.
                netResult = makeDefaultResult(getNXNetErrorCode(errorResult.error.code), errorResult.error.message, errorResult.error.message);
            } else {
                netResult = makeResult(resultString);
            }
        } catch (Exception e) {
            // Any exception raised while decoding or parsing the body is reported as
            // CODE_PARSE_ERR2, with the exception text as the error message.
            netResult = makeDefaultResult(NXNetRequest.CODE_PARSE_ERR2, "", e.toString());
            netResult.requestTag = requestType.getCode();
        }
        onPostExec(netResult);
    }

    private void processSuccess(NXHttpURLRequestResult result) {
        NXNetResult netResult;
        byte[] bytes = result.bytes;
        // An empty 200 body is treated as success with code 0, so calls that return no content
        // still complete.
        if (bytes == null || bytes.length == 0) {
            onPostExec(makeDefaultResult(NXNetRequest.CODE_SUCCESS, "", ""));
            return;
        }

        try {
            String resultString = new String(result.bytes);
            NXLog.info("result.resultString length=" + resultString.length());

            netResult = makeResult(resultString);
        } catch (Exception e) {
            // A parse failure here reports CODE_PARSE_ERR2 even though the HTTP status was 200.
            netResult = makeDefaultResult(NXNetRequest.CODE_PARSE_ERR2, "", e.toString());
            netResult.requestTag = requestType.getCode();
        }
        onPostExec(netResult);
    }
}
