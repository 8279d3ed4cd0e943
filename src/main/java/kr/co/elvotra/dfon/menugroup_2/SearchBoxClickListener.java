/*
 * Shows the keyboard for the fragment's search box whenever a row of the list this listener is
 * attached to is tapped. The tapped position and id are ignored.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;
import android.widget.AdapterView;

final class SearchBoxClickListener implements AdapterView.OnItemClickListener {
	final AuctionSearchFragment fragment;

	SearchBoxClickListener(final AuctionSearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override // android.widget.AdapterView.OnItemClickListener
	public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
		this.fragment.mainActivity.showKeyBoard(this.fragment.searchInput);
	}
}
