/*
 * Reruns a search for a tapped shortcut keyword. The needsReset flag lets one tap through per
 * search response: it is cleared here before the search and set again by AuctionSearchCallback2
 * when the response arrives.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;
import android.widget.AdapterView;

final class ShortCutItemClickListener implements AdapterView.OnItemClickListener {
	final AuctionSearchFragment fragment;

	ShortCutItemClickListener(final AuctionSearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override // android.widget.AdapterView.OnItemClickListener
	public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
		if (this.fragment.needsReset) {
			this.fragment.needsReset = false;
			// The row id is used as the index; for an ArrayAdapter the id equals the position.
			this.fragment.searchInput.setText(this.fragment.shortcutAdapter.items.get((int) n2).getInto());
			AuctionSearchFragment.searchAuction(this.fragment);
		}
	}
}
