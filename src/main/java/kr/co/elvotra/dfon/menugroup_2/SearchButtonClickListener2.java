/*
 * Starts an auction search when the attached view is clicked. It uses the same
 * AuctionSearchFragment.searchAuction call as the keyboard's search action.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

final class SearchButtonClickListener2 implements View.OnClickListener {
	final AuctionSearchFragment fragment;

	SearchButtonClickListener2(AuctionSearchFragment fragment2) {
		super();
		this.fragment = fragment2;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(final View view) {
		AuctionSearchFragment.searchAuction(this.fragment);
	}
}
