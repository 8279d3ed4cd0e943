/*
 * Handles the response of an auction keyword search. A zero error code with at least one result
 * records the keyword as the last search and as a shortcut, rebuilds the shortcut list and pushes
 * a result fragment over the search fragment. Other codes go to a message dialog or to the shared
 * error handler. It reads and replaces several fields of the AuctionSearchFragment it was created
 * with, including views, so it has to run on the UI thread.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.AuctionItemViewModel;
import kr.co.elvotra.dfon.model.AuctionSerchResultDataModel;
import kr.co.elvotra.dfon.model.AuctionShotCutItemViewModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;

final class AuctionSearchCallback2 implements ResultCallback2 {
	final String keyword;
	final AuctionSearchFragment fragment;

	AuctionSearchCallback2(final AuctionSearchFragment fragment, final String keyword) {
		super();
		this.fragment = fragment;
		this.keyword = keyword;
	}

	@Override // kr.co.elvotra.dfon.net.ResultCallback2
	public final void callback(final HashMap<String, Object> map) {
		// This is set before any branch, so even a failed or empty search re-arms
		// ShortCutItemClickListener, which ignores shortcut taps until this flag is true.
		this.fragment.needsReset = true;
		// The map carries the response under "error", "data" and "url". "error" is read without a
		// null check, so every response passed here needs it.
		final ErrorModel errorModel = (ErrorModel) map.get("error");
		if (errorModel.getError() == 0) {
			final AuctionSerchResultDataModel auctionSerchResultDataModel = (AuctionSerchResultDataModel) map.get("data");
			final String s = (String) map.get("url");
			// A zero count leaves the screen as it is: the keyword is not stored and nothing is
			// pushed.
			if (auctionSerchResultDataModel.getCounts() > 0) {
				AppUtils.putPreferenceString(this.fragment.mainActivity, "AUCTION_LAST_KEY", this.keyword);
				final B00_DFMainActivity mainActivity = this.fragment.mainActivity;
				final AuctionShotCutItemViewModel shotCutModel = this.fragment.shortcutViewModel;
				final String keyword = this.keyword;
				// the keyword is stored as a shortcut only if it is not listed yet
				boolean isNewKeyword = true;
				for (final AuctionItemViewModel auctionItemViewModel : shotCutModel.getItems()) {
					isNewKeyword = keyword.equals(auctionItemViewModel.getInto()) ? false : isNewKeyword;
				}
				if (isNewKeyword) {
					final AuctionItemViewModel auctionItemViewModel2 = new AuctionItemViewModel();
					auctionItemViewModel2.setInto(keyword);
					// The shortcut list is capped at seven. When it already holds seven, the
					// oldest entry at index 0 is dropped before the new one is appended, so the
					// size stays at seven.
					if (shotCutModel.getItems().size() == 7) {
						shotCutModel.getItems().remove(0);
					}
					shotCutModel.getItems().add(auctionItemViewModel2);
					final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
					// The whole shortcut model is serialised to JSON and committed synchronously
					// under one key before the list is reloaded below.
					edit.putString("AUCTION_SHOT_CUT_LIST_JSON", new Gson().toJson(shotCutModel));
					edit.commit();
				}
				// A fresh adapter replaces the old one instead of clearing it. The model is then
				// re-read through AppUtils.loadRecentAuctionItems, so the list shows what that
				// loader returns, not the in-memory copy edited above.
				this.fragment.shortcutAdapter = new ShortCutAdapter(this.fragment.mainActivity);
				this.fragment.shortcutList.setAdapter(this.fragment.shortcutAdapter);
				this.fragment.shortcutViewModel = AppUtils.loadRecentAuctionItems(this.fragment.mainActivity);
				for (final AuctionItemViewModel auctionItemViewModel3 : this.fragment.shortcutViewModel.getItems()) {
					this.fragment.shortcutAdapter.addItem(auctionItemViewModel3);
				}
				// Focus is cleared first so the search box does not keep the keyboard, and then
				// the keyboard is hidden explicitly.
				this.fragment.searchInput.clearFocus();
				this.fragment.mainActivity.hideKeyBoard(this.fragment.searchInput);
				new AuctionSearchResultFragment();
				// The result fragment receives the auctions list and the response's "url" value.
				final AuctionSearchResultFragment instance = AuctionSearchResultFragment.newInstance(auctionSerchResultDataModel.getAuctions(), s);
				final FragmentTransaction beginTransaction = this.fragment.mainActivity.getSupportFragmentManager().beginTransaction();
				beginTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
				// The result fragment is added on top and the search fragment is hidden instead of
				// removed. The back stack entry lets Back bring the search fragment back.
				beginTransaction.add(R.id.content_drawer_layout, instance);
				beginTransaction.hide(this.fragment);
				beginTransaction.show(instance);
				beginTransaction.addToBackStack(null);
				beginTransaction.commit();
				this.fragment.mainActivity.showHomeLayout();
			}
		} else if (errorModel.getError() < -10000) {
			new ActivityMessageDialog(this.fragment.mainActivity, ErrorCode2.fromCode(errorModel.getError()).message);
		} else {
			AppUtils.handleErrorCode(this.fragment.mainActivity, ErrorCode2.fromCode(errorModel.getError()), errorModel);
		}
	}
}
