/*
 * Fetches a character card for a server and character number, both URL-encoded into the query, and
 * returns the raw response string under "data" without parsing it. An encoding failure or any
 * runtime exception during the build or request becomes an ErrorModel under "error", so the
 * callback still runs. The dialog must be non-null.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * 캐릭터 카드
 */
public final class CharacterCardTask extends AsyncTask<String, Void, Boolean> {

	private final String tag = getClass().getSimpleName();

	private HashMap<String, Object> result = new HashMap<String, Object>();

	private BaseActivity context;
	private LoadingDialog dialog;
	private ResultCallback2 callback;

	public CharacterCardTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
		this.context = context;
		this.dialog = dialog;
		this.callback = callback;
	}

	private Boolean requestCharacterCard(String... params) {
		try {
			// URL encoding turns spaces into plus signs and escapes reserved characters, e.g. "a
			// b&c" becomes "a+b%26c".
			String server = URLEncoder.encode(params[0], "UTF-8");
			String no = URLEncoder.encode(params[1], "UTF-8");
			String url = context.getResources().getString(R.string.CHARACTER_CARD) + "?server=" + server + "&no=" + no;
			JsonRequest jRequest = new JsonRequest(context, result, url);
			String response = jRequest.requestJson();

			// The response text is stored as is; any parsing is left to the callback.
			result.put("data", response);

		} catch (UnsupportedEncodingException e) {
			ErrorModel errorModel = new ErrorModel();
			errorModel.setError(ErrorCode2.UNKNOWN_IOException.code);
			errorModel.setError_description(ErrorCode2.UNKNOWN_IOException.message);
			result.put("error", errorModel);
		} catch (RuntimeException e) {
			ErrorModel errorModel = new ErrorModel();
			errorModel.setError(ErrorCode2.UNKNOWN_IOException.code);
			errorModel.setError_description(ErrorCode2.UNKNOWN_IOException.message);
			result.put("error", errorModel);
		}

		return true;
	}

	@Override
	protected final Boolean doInBackground(String ... params) {
		return requestCharacterCard(params);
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
