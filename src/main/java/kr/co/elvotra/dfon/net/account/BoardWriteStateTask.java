/*
 * Asks the server about write permission for a given board, building the URL from a string
 * resource plus the board id, and returns the parsed BoardModels under "data" to the callback. The
 * dialog must be non-null, since it is shown and dismissed without a check.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.BoardModels;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * 게시판 등록 권한 관련 Task
 */
public final class BoardWriteStateTask extends AsyncTask<String, Void, Boolean> {
	private final String tag = getClass().getSimpleName();
	
	private HashMap<String, Object> result = new HashMap<String, Object>();

	private BaseActivity context;
	private LoadingDialog dialog;
	private ResultCallback2 callback;

	public BoardWriteStateTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
		this.context = context;
		this.dialog = dialog;
		this.callback = callback;
	}

	private Boolean requestBoardWriteState(String... params) {
		// The board id from params[0] is appended without URL encoding, so it must already be
		// query-safe; e.g. id notice gives ...?board=notice.
		String url = context.getResources().getString(R.string.BOARD_WRITE_STATE) + "?board=" + params[0];
		
		JsonRequest jRequest = new JsonRequest(context, result, url);
		String response = jRequest.requestJson();

		// Parse failures are swallowed, leaving no "data" entry; an empty response stores null.
		try {

			BoardModels resultVO = new Gson().fromJson(response, BoardModels.class);
			result.put("data", resultVO);

		} catch (RuntimeException e) {
		}

		return true;
	}

	@Override
	protected final Boolean doInBackground(String ... params) {
		return requestBoardWriteState(params);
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
