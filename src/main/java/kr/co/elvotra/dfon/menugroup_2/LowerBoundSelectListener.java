/*
 * Keeps a linked spinner in step with the one this listener is set on. When the value picked here
 * is smaller than the linked spinner's current value, and that value is not zero, the linked
 * spinner jumps to the same position. One array is indexed by both positions, so both spinners
 * must list the same values in the same order.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class LowerBoundSelectListener implements AdapterView.OnItemSelectedListener {
	final AuctionSearchFragment fragment;

	final Spinner spinner;

	final Integer[] values;

	LowerBoundSelectListener(final AuctionSearchFragment fragment, final Integer[] values, final Spinner spinner) {
		super();
		this.fragment = fragment;
		this.values = values;
		this.spinner = spinner;
	}

	@Override // android.widget.AdapterView.OnItemSelectedListener
	public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
		// Example with values {0, 10, 20, 30}: the linked spinner is at 3 (30) and the user picks
		// 1 (10). Since 10 < 30 and 30 is not 0, the linked spinner moves to 1. A linked spinner
		// at 0 stays where it is.
		if (this.values[n] < this.values[this.spinner.getSelectedItemPosition()] && this.values[this.spinner.getSelectedItemPosition()] != 0) {
			this.spinner.setSelection(n);
		}
	}

	@Override // android.widget.AdapterView.OnItemSelectedListener
	public final void onNothingSelected(final AdapterView<?> adapterView) {
	}
}
