/*
 * Performs a GET for a JSON body with up to three attempts, returning the raw body text and
 * recording an ErrorModel under the "error" key of a caller-supplied map. Each attempt opens a
 * fresh connection, adds credential headers when AuthTokens holds a refresh token, reads a body
 * only for 200 or 403, and parses that body into an ErrorModel; exceptions are mapped to
 * ErrorCode2 entries instead. The loop stops once a non-empty body has been read, and the map's
 * "error" entry reflects the last attempt made.
 */
package kr.co.elvotra.dfon.net.account;

import com.google.gson.Gson;

import java.io.BufferedReader;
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
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

public final class JsonRequest {

	private final String tag = getClass().getSimpleName();
	
	private BaseActivity context;
	private HashMap<String, Object> resultMap;
	private String label = null;
	private String url;
	/**
	 * Public and replaced on every attempt, so after requestJson returns it holds the last
	 * connection, which the finally block has already disconnected.
	 */
	public HttpURLConnection connection = null;
	
	/**
	 * The map is kept by reference and written to; the caller reads its "error" entry after
	 * requestJson returns.
	 */
	public JsonRequest(BaseActivity context, HashMap<String, Object> resultMap, String url) {
		this.context = context;
		this.resultMap = resultMap;
		this.url = url;
	}


	/**
	 * @apiNote generate request to server using get method.
	 */
	public final String requestJson() {

		boolean bValidJson = false;
		String jsonResult = null;
		ErrorModel errModel = new ErrorModel();
		// A retry happens only when the previous attempt read no body text, for example on a 500
		// response or a timeout.
		int requestCount = 3;

		while(requestCount > 0) {
			if(bValidJson) { break; }
			InputStream stream = null;
			try {

				// These are JVM-wide system properties, so every later HttpURLConnection in the
				// process also gets at most one pooled connection and no keep-alive.
				System.setProperty("http.maxConnections", "1");
				System.setProperty("http.keepAlive", "false");


				URL imageUrl = new URL(url);

				if(imageUrl.getProtocol().equals("https")) {
					//https
					connection = (HttpsURLConnection) imageUrl.openConnection();
				} else {
					//http
					connection = (HttpURLConnection) imageUrl.openConnection();
				}

				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				connection.setRequestMethod("GET");
				connection.setRequestProperty("Connection", "close");
				connection.setRequestProperty("Cache-Control", "no-cache");
				connection.setRequestProperty("Accept", "application/json");
				connection.setRequestProperty("User-agent", System.getProperty("http.agent") + " DFON/" + AppUtils.getAppVersionName(context));

				// Without a refresh token the request is sent with no Authorization or client
				// credential headers.
				if(AuthTokens.refreshToken != null) {
					connection.setRequestProperty("Authorization", AuthTokens.refreshToken);
					connection.setRequestProperty("X-Dnfapp-Client-Id", "DnfApp");
					connection.setRequestProperty("X-Dnfapp-Client-Secret", context.getResources().getString(R.string.CLIENT_SECRET));
				}


				connection.connect();

				int responseCode = connection.getResponseCode();

				// A 403 body is read through getErrorStream because getInputStream throws for
				// error status codes; any other non-200 code records only its status in a new
				// ErrorModel and leaves jsonResult unchanged.
				if(responseCode == HttpURLConnection.HTTP_OK) {
					stream = connection.getInputStream();
				} else if(responseCode != HttpURLConnection.HTTP_FORBIDDEN) {
					errModel = new ErrorModel();
					errModel.setError(responseCode);
				} else {
					stream = connection.getErrorStream();
				}

				// only 200 and 403 responses have a body to parse
				if(responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
					BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
					StringBuilder builder = new StringBuilder();
					String line;
					while((line = reader.readLine()) != null) {
						builder.append(line + "\n");
					}
					reader.close();
					jsonResult = builder.toString();
					// The same text is both returned and parsed as an ErrorModel, so a 200 body
					// also fills the map entry with any fields it shares with ErrorModel; Gson
					// yields null for empty text, which finally replaces.
					errModel = new Gson().fromJson(jsonResult, ErrorModel.class);
				}
			}
			catch(MalformedURLException e) {
				errModel.setError(ErrorCode2.MalformedURLException.code);
				errModel.setError_description(ErrorCode2.MalformedURLException.message);
			}
			catch(ProtocolException e) {
				errModel.setError(ErrorCode2.ProtocolException.code);
				errModel.setError_description(ErrorCode2.ProtocolException.message);
			}
			catch(UnknownHostException e){
				errModel.setError(ErrorCode2.NETWORK_NOT_FOUND.code);
				errModel.setError_description(ErrorCode2.NETWORK_NOT_FOUND.message);
			}
			catch(SSLHandshakeException e) {
				System.out.print(e);
				errModel.setError(ErrorCode2.SSLHandshake_Exception.code);
				errModel.setError_description(ErrorCode2.SSLHandshake_Exception.message);
			}
			catch(SocketTimeoutException e) {
				e.printStackTrace();
				errModel.setError(ErrorCode2.SocketTimeoutException.code);
				errModel.setError_description(ErrorCode2.SocketTimeoutException.message);
			}
			catch(IOException e){
				e.printStackTrace();
				errModel.setError(ErrorCode2.UNKNOWN_IOException.code);
				errModel.setError_description(ErrorCode2.UNKNOWN_IOException.message);
			}
			catch(Exception e){
				e.printStackTrace();
				errModel.setError(ErrorCode2.UNKNOWN_IOException.code);
				errModel.setError_description(ErrorCode2.UNKNOWN_IOException.message);
			}
			finally {


				// Keeps null out of the map, for example after an empty 200 body was parsed.
				if(errModel == null) {
					errModel = new ErrorModel();
				}
				resultMap.put("error", errModel);

				if(stream != null) {
					try {
						stream.close();
					} catch(IOException e) {}
				}

				if(connection != null) {
					connection.disconnect();
				}
			}

			requestCount--;
			// jsonResult survives across attempts, so the first attempt that reads a non-empty
			// body, even a 403 one, ends the loop; three attempts without a body return null.
			if(StringUtils.isNotEmpty(jsonResult)) {
				bValidJson = true;
				break;
			}
		}
		return jsonResult;
	}
}
