/*
 * Starts an auction search when the keyboard's search action is pressed in the box this listener
 * is attached to. It uses the same entry point as the search button.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchActionListener implements TextView.OnEditorActionListener {
	final AuctionSearchFragment fragment;

	SearchActionListener(final AuctionSearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override // android.widget.TextView.OnEditorActionListener
	public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
		// Returning true consumes every action, including the ones that do nothing here.
		switch (n) {
		case EditorInfo.IME_ACTION_SEARCH:
			// searchAuction is static and takes the fragment explicitly. Any other action id
			// reaches default and has no effect.
			AuctionSearchFragment.searchAuction(this.fragment);
			break;
		default:
			break;
		}
		return true;
	}
}
