/*
 * Requests the app-version endpoint named by a string resource in the background, parses the
 * answer into an AppVersionModel, and passes the result map, with the model under "data", to the
 * callback on the UI thread.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.AppVersionModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * App 버젼체크
 */
public final class AppVersionTask extends AsyncTask<Void, Void, Boolean> {
	
	private final String tag = getClass().getSimpleName();

	private HashMap<String, Object> result = new HashMap<String, Object>();

	private BaseActivity context;
	private LoadingDialog dialog;
	private ResultCallback2 callback;

	public AppVersionTask(BaseActivity context, ResultCallback2 callback) {
		this.context = context;
		this.callback = callback;
		// This constructor takes no dialog and sets it to null, so the null checks in onPreExecute
		// and onPostExecute always skip show and dismiss.
		dialog = null;
	}

	@Override
	protected final Boolean doInBackground(Void... params) {
		String url = context.getResources().getString(R.string.APP_VERSION);

		JsonRequest jRequest = new JsonRequest(context, result, url);
		String response = jRequest.requestJson();

		AppVersionModel model = new Gson().fromJson(response, AppVersionModel.class);
		// A null model, from an empty response, is stored as is.
		result.put("data", model);

		return true;
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		callback.callback(this.result);
		if(dialog != null) dialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if(dialog != null) dialog.show();
	}

}
