/*
 * Searches characters by server and name, with an optional page suffix, and reports the outcome
 * through an "error" entry and a parsed CharacterSerchModel under "data". The response is parsed
 * only when the request's own error code is 0. An empty result list is reported as NOT_FOUND while
 * the model stays in "data". The dialog must be non-null.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.CharacterSerchModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * 캐릭터 검색
 */
public final class CharacterSearchTask2 extends AsyncTask<String, Void, Boolean> {
	private final String tag = getClass().getSimpleName();

	private HashMap<String, Object> result = new HashMap<String, Object>();

	private BaseActivity context;
	private LoadingDialog dialog;
	private ResultCallback2 callback;

	public CharacterSearchTask2(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
		this.context = context;
		this.dialog = dialog;
		this.callback = callback;
	}

	private Boolean searchCharacter(String ... params) {
		String serverId = null;
		String characterName = null;
		try { 
			serverId = URLEncoder.encode(params[0], "UTF-8");
			characterName = URLEncoder.encode(params[1], "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		
		// params[2], if given, is appended verbatim, so it must carry its own separator; e.g.
		// "&page=2" gives ...&charac=abc&page=2.
		String pageParam = "";
		if (params != null && params.length > 2) {
			pageParam = params[2];
		}
		
		String url = context.getResources().getString(R.string.CHARACTER_SEARCH) +
				"?server=" + serverId + "&charac=" + characterName + pageParam;
		
		JsonRequest jRequest = new JsonRequest(context, result, url);
		String response = jRequest.requestJson();
		
		// Relies on JsonRequest having put an ErrorModel in the map; only code 0 lets the response
		// be read.
		ErrorModel error = (ErrorModel) this.result.get("error");
		if (error.getError() == 0) {
			
			// The response is read twice, first for its error code and then, if that is 0, as the
			// search model; both reads assume a non-empty JSON body.
			error = new Gson().fromJson(response, ErrorModel.class);
			this.result.put("error", error);
			
			if (error.getError() == 0) {
				CharacterSerchModel resultModel = new Gson().fromJson(response, CharacterSerchModel.class);
				this.result.put("data", resultModel);
				
				// The NOT_FOUND model carries only the code, no description, and replaces the
				// 0-code error, so the callback can tell an empty search from a hit.
				if (resultModel.getCharacSearch().size() <= 0) {
					ErrorModel notfound = new ErrorModel();
					notfound.setError(ErrorCode2.NOT_FOUND.code);
					this.result.put("error", notfound);
				}
			}
		}
		
		return true;
	}

	@Override
	protected final Boolean doInBackground(String ... params) {
		return searchCharacter(params);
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
