/*
 * Sends a form-encoded POST to a login URL on the calling thread and records the outcome as an
 * ErrorModelLogin under "dfLoginError" in the caller's map. sendRequest opens the connection and
 * adds the Authorization header and client credentials only when AuthTokens holds a refresh token.
 * It writes the body and reads the response only on status 200. It returns that raw body, or null
 * when no 200 body was read, and each caught network failure is mapped to its matching ErrorCode2
 * entry.
 */
package kr.co.elvotra.dfon.net.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModelLogin;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

public final class LoginHttpRequest {
	private final String tag = getClass().getSimpleName();
	
	private String url;
	private String params;
	private HashMap<String, Object> resultMap;
	
	/**
	 * Held as a field so the finally block can disconnect it even when a later step fails.
	 */
	private HttpURLConnection connection = null;
	private BaseActivity context;

	public LoginHttpRequest(BaseActivity context, HashMap<String, Object> resultMap, String url, String params) {
		this.context = context;
		this.url = url;
		this.params = params;
		this.resultMap = resultMap;
	}

	public final String sendRequest() {
		InputStream inputStream = null;
		String result = null;
		ErrorModelLogin errorAccount = new ErrorModelLogin();
		
		try {
			URL realUrl = new URL(url);

			if (realUrl.getProtocol().equals("https")) {
				connection = (HttpsURLConnection) realUrl.openConnection();

			} else {
				connection = (HttpURLConnection) realUrl.openConnection();
			}
			
			// Both limits are 10000 ms, so a stalled connect or read ends after 10 seconds with
			// SocketTimeoutException, handled below.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);

			connection.setRequestProperty("Connection", "close");
			connection.setRequestProperty("Cache-Control", "no-cache");
			connection.setRequestProperty("Accept", "application/json");
			connection.setRequestProperty("User-agent",
					System.getProperty("http.agent") + " DFON"+"/"+AppUtils.getAppVersionName(context));
			connection.setRequestProperty("Content-type",
					"application/x-www-form-urlencoded");
			
			
			// Without a refresh token, the Authorization header and both client id and secret
			// headers are all left out.
			if (AuthTokens.refreshToken != null) {

				connection.setRequestProperty("Authorization",
						AuthTokens.refreshToken);
				
				// Client Id and Client Secret
				connection.setRequestProperty("X-Dnfapp-Client-Id", "DnfApp");
				connection.setRequestProperty("X-Dnfapp-Client-Secret", context.getResources().getString(R.string.CLIENT_SECRET));
			}

			connection.connect();

			// params must already be URL-encoded ASCII, because DataOutputStream.writeBytes keeps
			// only the low byte of each char; when isNotEmpty rejects params, no body is written.
			if (StringUtils.isNotEmpty(params)) {
				DataOutputStream wr = new DataOutputStream(connection.getOutputStream());

				wr.writeBytes(params.toString());
				wr.flush();
				wr.close();
			}
			
			int response = connection.getResponseCode();

			if (response == HttpURLConnection.HTTP_OK) {
				inputStream = connection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				StringBuilder sb = new StringBuilder();
				String line;
				
				while ((line = reader.readLine()) != null) {
					// Each line gets a trailing newline, so a one-line body "{}" comes back as
					// "{}\n".
					sb.append(line + "\n");
				}
				reader.close();
				
				result = sb.toString();
			}
			// For a non-200 status, result is still null and Gson returns null for null input, so
			// the next check swaps in an empty ErrorModelLogin.
			errorAccount = new Gson().fromJson(result, ErrorModelLogin.class);
			if(errorAccount==null){
				errorAccount = new ErrorModelLogin();
			}
			resultMap.put("dfLoginError", errorAccount);
		} catch (MalformedURLException e) {
			errorAccount.setError(ErrorCode2.MalformedURLException.toString());
			errorAccount.setError_description(ErrorCode2.MalformedURLException.message);
			resultMap.put("dfLoginError", errorAccount);
		} catch (ProtocolException e) {
			errorAccount.setError(ErrorCode2.ProtocolException.toString());
			errorAccount.setError_description(ErrorCode2.ProtocolException.message);
			resultMap.put("dfLoginError", errorAccount);
		} catch (UnknownHostException e) {
			errorAccount.setError(ErrorCode2.NETWORK_NOT_FOUND.toString());
			errorAccount.setError_description(ErrorCode2.NETWORK_NOT_FOUND.message);
			resultMap.put("dfLoginError", errorAccount);
		} catch (SSLHandshakeException e) {
			errorAccount.setError(ErrorCode2.SSLHandshake_Exception.toString());
			errorAccount.setError_description(ErrorCode2.SSLHandshake_Exception.message);
			resultMap.put("dfLoginError", errorAccount);
		} catch (SocketTimeoutException e) {
			errorAccount.setError(ErrorCode2.SocketTimeoutException.toString());
			errorAccount.setError_description(ErrorCode2.SocketTimeoutException.message);
			resultMap.put("dfLoginError", errorAccount);
		} catch (IOException e) {
			errorAccount.setError(ErrorCode2.UNKNOWN_IOException.toString());
			errorAccount.setError_description(ErrorCode2.UNKNOWN_IOException.message);
			resultMap.put("dfLoginError", errorAccount);
		} catch (JsonParseException e) {
			// An unparsable body keeps the default object, which the finally block stores.
		} finally {
			// Every path ends with this put, including the JsonParseException path where
			// errorAccount is still the initial object, so the key is always set once this block
			// runs.
			resultMap.put("dfLoginError", errorAccount);
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		
		// A body that failed to parse as ErrorModelLogin is still returned, because result was
		// assigned before parsing.
		return result;
	}

}
