/*
 * Performs one blocking form-encoded POST and returns the response body as text, or null when the
 * server does not answer 200 or an I/O error is caught. The caller supplies a result map, which
 * execute fills with an ErrorModel under "error": empty on success or non-200, and holding an
 * ErrorCode2 code and message when an exception was caught. The activity supplies the app version
 * for the user agent and the client secret resource.
 */
package kr.co.elvotra.dfon.http;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;

public final class HttpRequest {

    private final String className = getClass().getSimpleName();

    private HttpURLConnection connection = null;
    private BaseActivity activity = null;
    private String url = null;
    private HashMap<String, String> params = null;
    /**
     * Shared with the caller, which reads "error" after execute returns; it must not be null,
     * since both the try and the finally blocks write to it.
     */
    private HashMap<String, Object> result = null;

    public HttpRequest(BaseActivity activity, String url, HashMap<String, String> params,  HashMap<String, Object> result) {
        this.activity = activity;
        this.url = url;
        this.params = params;
        this.result = result;
    }

    /**
     * Joins the entries as key=value separated by &, both sides UTF-8 URL-encoded, so {name: "a
     * b", id: "7"} gives "name=a+b&id=7" or the reverse, because HashMap iteration order is not
     * fixed; an empty map gives "".
     */
    private static String encodeParams(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sbParams = new StringBuilder();
        boolean isFirst = true;

        for(Map.Entry<String, String> entry : params.entrySet()) {
            if(isFirst) {
                isFirst = false;
            }
            else {
                sbParams.append("&");
            }

            sbParams.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            sbParams.append("=");
            sbParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return sbParams.toString();
    }

    public final String execute() {
        String res = null;
        ErrorModel error = new ErrorModel();

        try {

            URL url = new URL(this.url);
            if (url.getProtocol().equals("https")) {
                this.connection = (HttpsURLConnection) url.openConnection();
            } else {
                this.connection = (HttpURLConnection) url.openConnection();
            }

            // Both limits are 10 seconds, and exceeding either raises the SocketTimeoutException
            // handled below.
            this.connection.setConnectTimeout(10000);
            this.connection.setReadTimeout(10000);

            this.connection.setRequestMethod("POST");
            // POST with output enabled is required before the body can be written through
            // getOutputStream below.
            this.connection.setDoOutput(true);
            this.connection.setRequestProperty("Cache-Control", "no-cache");
            this.connection.setRequestProperty("Accept", "application/json");

            // The agent is the platform's default http.agent value followed by a token carrying
            // the app version name read through the activity.
            this.connection.setRequestProperty("User-agent", System.getProperty("http.agent") + " DFON/"+AppUtils.getAppVersionName(this.activity));
             this.connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");

            // Client credentials are only sent once a token is present
             if(AuthTokens.refreshToken != null) {
                 this.connection.setRequestProperty("Authorization", AuthTokens.refreshToken);
                 this.connection.setRequestProperty("X-Dnfapp-Client-Id", "DnfApp");
                 this.connection.setRequestProperty("X-Dnfapp-Client-Secret", this.activity.getResources().getString(R.string.CLIENT_SECRET));
             }


            this.connection.connect();

            // With null params no body is written, and the POST goes out empty.
            if (this.params != null) {
                OutputStream os = this.connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(encodeParams(this.params));
                writer.flush();  //input 값 보내준다.
                writer.close();
            }

            int  responseCode = this.connection.getResponseCode();

            if (responseCode == HttpsURLConnection.HTTP_OK) {
                String line;
                BufferedReader bReader = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
                StringBuilder sb = new StringBuilder();
                while ((line = bReader.readLine()) != null) {
                    // readLine drops line breaks, so each one is put back as \n; a body "a\r\nb"
                    // comes back as "a\nb\n".
                    sb.append(line + "\n");
                }
                bReader.close();
                res = sb.toString();
            } else {
                // Any status other than 200, including other 2xx codes, gives null while the
                // stored error stays empty.
                res = null;
            }

            this.result.put("error", error);

        } catch (MalformedURLException e) {
            error.setError(ErrorCode2.MalformedURLException.code);
            error.setError_description(ErrorCode2.MalformedURLException.message);
        } catch (ProtocolException e) {
            error.setError(ErrorCode2.ProtocolException.code);
            error.setError_description(ErrorCode2.ProtocolException.message);
        } catch (UnknownHostException e) {
            error.setError(ErrorCode2.NETWORK_NOT_FOUND.code);
            error.setError_description(ErrorCode2.NETWORK_NOT_FOUND.message);
        } catch (SSLHandshakeException e) {
            error.setError(ErrorCode2.SSLHandshake_Exception.code);
            error.setError_description(ErrorCode2.SSLHandshake_Exception.message);
        } catch (SocketTimeoutException e) {
            error.setError(ErrorCode2.SocketTimeoutException.code);
            error.setError_description(ErrorCode2.SocketTimeoutException.message);
        } catch (IOException e) {
            error.setError(ErrorCode2.UNKNOWN_IOException.code);
            error.setError_description(ErrorCode2.UNKNOWN_IOException.message);
        } finally {
            // The connection field is still null if the URL failed to parse or open, hence the
            // check.
            if (this.connection != null) {
                this.connection.disconnect();
            }
            // Runs on every path, so after execute returns the map always holds an ErrorModel,
            // filled in only when an exception was caught.
            this.result.put("error", error);
        }
        return res;
    }
}
