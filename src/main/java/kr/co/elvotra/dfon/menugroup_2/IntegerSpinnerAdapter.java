/*
 * Shows Integer values in a spinner for the auction search fragment. ArrayAdapter turns each value
 * into text with toString, and both overrides then set black text, the regular typeface and
 * 11.25dp size on the returned TextView.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import kr.co.elvotra.dfon.error.FontLoader;

final class IntegerSpinnerAdapter extends ArrayAdapter<Integer> {
	final AuctionSearchFragment fragment;

	IntegerSpinnerAdapter(final AuctionSearchFragment fragment, final Context context, final Integer[] array) {
		super(context, android.R.layout.simple_spinner_item, array);
		this.fragment = fragment;
	}

	@Override
	public final View getDropDownView(final int n, final View view, final ViewGroup viewGroup) {
		// Recycled rows come back through super still carrying their old styling. The styling is
		// reapplied anyway, so new and recycled rows always match.
		final View dropDownView = super.getDropDownView(n, view, viewGroup);
		((TextView) dropDownView).setTextColor(Color.parseColor("#000000"));
		((TextView) dropDownView).setTypeface(FontLoader.regularTypeface, 0);
		((TextView) dropDownView).setTextSize(1, 11.25f);
		return dropDownView;
	}

	@Override
	public final View getView(final int n, final View view, final ViewGroup viewGroup) {
		final View view2 = super.getView(n, view, viewGroup);
		((TextView) view2).setTextColor(Color.parseColor("#000000"));
		((TextView) view2).setTypeface(FontLoader.regularTypeface, 0);
		((TextView) view2).setTextSize(1, 11.25f);
		return view2;
	}
}
