/*
 * Turns a search response's string list into a new AuctionResultListAdapter and hands it to
 * AuctionSearchFragment.bindSearchSuggestions. No error code is read here, so the map must always
 * carry a "data" model.
 */
package kr.co.elvotra.dfon.menugroup_2;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.model.AuctionSerchResultDataModel;

final class AuctionSearchResultCallback implements ResultCallback2 {
	final AuctionSearchFragment fragment;

	AuctionSearchResultCallback(final AuctionSearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override // kr.co.elvotra.dfon.net.ResultCallback2
	public final void callback(final HashMap<String, Object> map) {
		final AuctionSerchResultDataModel auctionSerchResultDataModel = (AuctionSerchResultDataModel) map.get("data");
		AuctionSearchFragment.bindSearchSuggestions(this.fragment, new AuctionResultListAdapter(this, this.fragment.mainActivity, auctionSerchResultDataModel.getList()));
	}
}
