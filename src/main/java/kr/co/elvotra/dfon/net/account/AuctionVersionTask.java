/*
 * Keeps a local cache of the auction list in step with the server, checking at most once a day.
 * Shared preferences hold the next check time and the cached revision. When the check time has
 * passed, the server revision is fetched, and a newer one downloads the full list, which replaces
 * the cache. Every normal return loads the list from the cache into the model under "data" for the
 * callback.
 */
package kr.co.elvotra.dfon.net.account;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.AuctionSerchResultDataModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

public final class AuctionVersionTask extends AsyncTask<Long, Void, Boolean> {
	private final String tag = getClass().getSimpleName();

	private HashMap<String, Object> result = new HashMap<String, Object>();

	private BaseActivity context;
	private LoadingDialog dialog;
	private ResultCallback2 callback;

	public AuctionVersionTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
		this.context = context;
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	protected final Boolean doInBackground(Long... params) {
		String url = null;
		String response = null;

		AuctionSerchResultDataModel auctionVersionModel = new AuctionSerchResultDataModel();

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = sp.edit();

		long currTime = System.currentTimeMillis();
		long checkTime = sp.getLong("AUCTION_VERSION_CHECK_TIME", 0L);
		long version = sp.getLong("AUCTION_VERSION", 0L);

		// Example: a stored check time of 0, meaning never checked, or one earlier than now
		// triggers a check; otherwise the cached list is returned with no network call.
		if (0L == checkTime || checkTime < currTime) {
			// 24시간 후로 체크시간 셋
			ed.putLong("AUCTION_VERSION_CHECK_TIME", (currTime + (1000 * 60 * 60 * 24)));
			// The next check time, 86,400,000 ms from now, is committed before any request, so
			// even a failed check waits a full day.
			ed.commit();

			/**
			 * 1. check version
			 */
			url = context.getResources().getString(R.string.AUCTION_ITEM_VERSION);

			JsonRequest jRequest = new JsonRequest(context, result, url);
			response = jRequest.requestJson();

			AuctionSerchResultDataModel checkedModel = new Gson().fromJson(response, AuctionSerchResultDataModel.class);
			if (checkedModel != null) {
				auctionVersionModel = checkedModel;
			}
			// An empty or failed answer keeps the fresh model, whose revision 0 starts no download.
			long newVersion = auctionVersionModel.getRevision();
			// Example: stored version 0, the default, and server revision 5 give 0 <= 0 < 5, so
			// the list is downloaded; a stored version equal to or above the server's skips it.
			if (0L <= version && version < newVersion) {

				/**
				 * 2. update version
				 */
				url = context.getResources().getString(R.string.AUCTION_ITEM_ARRAY);

				JsonRequest jRequest2 = new JsonRequest(context, result, url);
				response = jRequest2.requestJson();

				// The stored version is taken from this list response's revision, not from the
				// version check.
				AuctionSerchResultDataModel auctionSerchResultModel = new Gson().fromJson(response,
						AuctionSerchResultDataModel.class);

				// An empty or failed list request leaves the cache and the stored version as they are.
				if (auctionSerchResultModel != null) {
					// 기존 데이터 교체
					context.privateMessageService.jsonCacheDao.replace(auctionSerchResultModel.getList());

					// save
					ed.putLong("AUCTION_VERSION", auctionSerchResultModel.getRevision());
					ed.commit();
				}

				// load
				auctionVersionModel.setList(context.privateMessageService.jsonCacheDao.find());
				result.put("data", auctionVersionModel);
			}
		}

		// 옥션카테고리 로드
		auctionVersionModel.setList(context.privateMessageService.jsonCacheDao.find());
		// Reached on every normal path, so the callback receives whatever the cache holds, whether
		// or not a check or download ran.
		result.put("data", auctionVersionModel);

		return true;
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		callback.callback(this.result);
		// dialog must be non-null; it is shown and dismissed without a check.
		dialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		dialog.show();
	}

}
