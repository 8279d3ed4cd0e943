/*
 * Runs one auction search against a caller-supplied URL, parses the answer into an
 * AuctionSerchResultDataModel, and returns it to the callback along with the URL used. The dialog
 * is shown before and dismissed after without a check, so it must not be null.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.AuctionSerchResultDataModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * 옥션 검색
 */
public final class AuctionSearchTask extends AsyncTask<String, Void, Boolean> {

	private final String tag = getClass().getSimpleName();

	private HashMap<String, Object> result = new HashMap<String, Object>();

	private BaseActivity context;
	private LoadingDialog dialog;
	private ResultCallback2 callback;

	public AuctionSearchTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
		this.context = context;
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	protected final Boolean doInBackground(String ... params) {
		// The first execute argument is the full request URL, query included; any further
		// arguments are ignored.
		String url = params[0];
		
		JsonRequest jRequest = new JsonRequest(context, result, url);
		String response = jRequest.requestJson();
		
		AuctionSerchResultDataModel model= new Gson().fromJson(response, AuctionSerchResultDataModel.class);
		result.put("data", model);

		// set url
		result.put("url", url);

		return true;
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
