/*
 * Selection listener whose callbacks both do nothing. With it set on a spinner, changing that
 * spinner's choice triggers no immediate action.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;
import android.widget.AdapterView;

final class NoopSelectListener implements AdapterView.OnItemSelectedListener {
	final AuctionSearchFragment fragment;

	NoopSelectListener(final AuctionSearchFragment auctionSearchFragment) {
		super();
		this.fragment = auctionSearchFragment;
	}

	@Override // android.widget.AdapterView.OnItemSelectedListener
	public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
	}

	@Override // android.widget.AdapterView.OnItemSelectedListener
	public final void onNothingSelected(final AdapterView<?> adapterView) {
	}
}
