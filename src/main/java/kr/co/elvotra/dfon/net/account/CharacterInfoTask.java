/*
 * Looks up one character's details with a two-stage check: the request's own error entry must have
 * code 0, then the response itself is read as an ErrorModel, and only when that also carries code
 * 0 is it parsed as a CharacterSerchModel. The callback gets "error", plus "data" and the raw
 * "json" on success. The dialog must be non-null.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.CharacterSerchModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * 캐릭터 정보
 */
public final class CharacterInfoTask extends AsyncTask<String, Void, Boolean> {

	private final String tag = getClass().getSimpleName();

	private HashMap<String, Object> result = new HashMap<String, Object>();

	private BaseActivity context;
	private LoadingDialog dialog;
	private ResultCallback2 callback;

	public CharacterInfoTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
		this.context = context;
		this.dialog = dialog;
		this.callback = callback;
	}
	
	private Boolean requestCharacterInfo(String ... params) {
		// params[0] is the base URL, params[1] the server and params[2] the character; the last
		// two are URL-encoded.
		String serverId = null;
		String characterName = null;
		try {
			serverId = URLEncoder.encode(params[1], "UTF-8");
			characterName = URLEncoder.encode(params[2], "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		
		// Example: server s1 and character abc give base?server=s1&characNo=abc&appUser=true.
		String serverParams = "?server=" + serverId + "&characNo=" + characterName + "&appUser=true";
		String url = params[0] + serverParams;
		JsonRequest jRequest = new JsonRequest(context, result, url);
		String response = jRequest.requestJson();

		// Expects JsonRequest to have stored an ErrorModel under "error"; only code 0 lets the
		// response be read.
		ErrorModel error = (ErrorModel) this.result.get("error");
		if (error.getError() == 0) {
			
			try {
				error = new Gson().fromJson(response, ErrorModel.class);
			} catch (JsonParseException e) {
				error = null;
			}
			// A null or failed parse, from an empty, null or malformed response, keeps the earlier
			// "error" entry and adds no "data".
			if (error != null) {
				this.result.put("error", error);
				
				if (error.getError() == 0) {
					try {
						// The raw response is kept under "json" next to the parsed model; a parse
						// failure here leaves the response's own error entry and no data.
						CharacterSerchModel resultModel = new Gson().fromJson(response, CharacterSerchModel.class);
						this.result.put("data", resultModel);
						this.result.put("json", response);
					} catch (JsonParseException e) {
					}
				}
			}
		}
		
		return true;
	}

	@Override
	protected final Boolean doInBackground(String ... params) {
		return requestCharacterInfo(params);
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		callback.callback(this.result);
		dialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		dialog.show();
	}

}
