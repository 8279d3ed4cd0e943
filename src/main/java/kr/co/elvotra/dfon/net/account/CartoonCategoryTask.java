/*
 * Fetches the cartoon category element from a URL held in a string resource and passes it to the
 * callback as an untyped Gson tree map under "data". No execute arguments are needed; the dialog
 * wraps the request and must not be null.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * 카툰 카테고리
 */
public final class CartoonCategoryTask extends AsyncTask<Void, Void, Boolean> {
	private final String tag = getClass().getSimpleName();
	
	private HashMap<String, Object> result = new HashMap<String, Object>();

	private BaseActivity context;
	private LoadingDialog dialog;
	private ResultCallback2 callback;

	public CartoonCategoryTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
		this.context = context;
		this.dialog = dialog;
		this.callback = callback;
	}

	private Boolean requestCartoonCategory(Void... params) {
		String url = context.getResources().getString(R.string.CARTOON_CATEGORY_ELEMENT);
		
		JsonRequest jRequest = new JsonRequest(context, result, url);
		String response = jRequest.requestJson();

		try {

			// Parsing into a raw LinkedTreeMap keeps the JSON object's key order, with nested
			// objects as further maps and numbers as Double, so callers must cast entries
			// themselves.
			LinkedTreeMap<?, ?> resultVO = new Gson().fromJson(response, LinkedTreeMap.class);
			result.put("data", resultVO);

		} catch (RuntimeException e) {
		}
		

		return true;
	}

	@Override
	protected final Boolean doInBackground(Void ... params) {
		return requestCartoonCategory(params);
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
