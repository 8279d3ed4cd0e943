/*
 * Ties the keyboard to focus: gaining focus shows it and losing focus hides it. The view argument
 * is not used; both calls target the fragment's searchInput.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

final class SearchBoxFocusListener implements View.OnFocusChangeListener {
	final AuctionSearchFragment fragment;

	SearchBoxFocusListener(final AuctionSearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override // android.view.View.OnFocusChangeListener
	public final void onFocusChange(final View view, final boolean b) {
		if (b) {
			this.fragment.mainActivity.showKeyBoard(this.fragment.searchInput);
		} else {
			this.fragment.mainActivity.hideKeyBoard(this.fragment.searchInput);
		}
	}
}
