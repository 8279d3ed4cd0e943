/*
 * Loads the Today Df board listing from a caller-supplied URL on a background thread and gives the
 * parsed BoardToDayDfModels to the callback under "data". The dialog is shown before and dismissed
 * after the request, so it must be non-null.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.BoardToDayDfModels;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * Today Df 게시판 리스팅
 */
public final class BoardToDayDfTask extends AsyncTask<String, Void, Boolean> {
	private final String tag = getClass().getSimpleName();
	
	private HashMap<String, Object> result = new HashMap<String, Object>();

	private BaseActivity context;
	private LoadingDialog dialog;
	private ResultCallback2 callback;

	public BoardToDayDfTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
		this.context = context;
		this.dialog = dialog;
		this.callback = callback;
	}

	private Boolean requestBoardToDay(String... params) {
		// Only the first execute argument is used, as the complete URL.
		String url = params[0];
		
		JsonRequest jRequest = new JsonRequest(context, result, url);
		String response = jRequest.requestJson();

		// A malformed response throws inside Gson and is swallowed here, so the map then has no
		// "data" key; an empty response maps "data" to null.
		try {

			BoardToDayDfModels resultVO = new Gson().fromJson(response, BoardToDayDfModels.class);
			result.put("data", resultVO);

		} catch (RuntimeException e) {
		}
		

		return true;
	}

	@Override
	protected final Boolean doInBackground(String ... params) {
		return requestBoardToDay(params);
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
