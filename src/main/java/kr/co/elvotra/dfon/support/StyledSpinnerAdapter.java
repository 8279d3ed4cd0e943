/*
 * Spinner adapter for CouponServerFragment that restyles the platform simple_spinner_item rows.
 * Both the closed view and the dropdown rows get the regular typeface at 11.25dp, and dropdown
 * rows also get a white background.
 */
package kr.co.elvotra.dfon.support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import kr.co.elvotra.dfon.error.FontLoader;

final class StyledSpinnerAdapter extends ArrayAdapter<String> {

    final CouponServerFragment owner;

	StyledSpinnerAdapter(CouponServerFragment owner, Context context, String[] objects) {
		super(context, android.R.layout.simple_spinner_item, objects);
        this.owner = owner;
	}

	@Override
	public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		// The casts rely on the platform row layout being a single TextView. The dropdown uses
		// that same layout because no other dropdown resource is set.
		View row = super.getDropDownView(position, cnvtView, prnt);

		((TextView) row).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		((TextView) row).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);

        row.setBackgroundColor(Color.WHITE);

		return row;
	}

	@Override
	public View getView(int position, View cnvtView, ViewGroup prnt) {
	    View row = super.getView(position, cnvtView, prnt);

		((TextView) row).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		((TextView) row).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
		
		return row;
	}
}
