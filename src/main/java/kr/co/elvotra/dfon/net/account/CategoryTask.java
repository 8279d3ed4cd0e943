/*
 * Loads a board's category list from a URL the caller passes to execute, parses it into a
 * CategoryModel and returns it under "data" through the callback. The dialog is shown before and
 * dismissed after, so it must not be null.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.CategoryModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * 게시판 카테고리
 */
public final class CategoryTask extends AsyncTask<String, Void, Boolean> {
	private final String tag = getClass().getSimpleName();
	
	private HashMap<String, Object> result = new HashMap<String, Object>();

	private BaseActivity context;
	private LoadingDialog dialog;
	private ResultCallback2 callback;

	public CategoryTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
		this.context = context;
		this.dialog = dialog;
		this.callback = callback;
	}

	private Boolean requestCategory(String... params) {
		// Only params[0] is read; it must be the complete request URL.
		String url = params[0];
		
		JsonRequest jRequest = new JsonRequest(context, result, url);
		String response = jRequest.requestJson();

		// A malformed response makes Gson throw, which is ignored so the callback still runs, just
		// without "data".
		try {

			CategoryModel resultVO = new Gson().fromJson(response, CategoryModel.class);
			result.put("data", resultVO);

		} catch (RuntimeException e) {
		}
		

		return true;
	}

	@Override
	protected final Boolean doInBackground(String ... params) {
		return requestCategory(params);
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
