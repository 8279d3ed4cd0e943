/*
 * Spinner adapter for the server titles built by setupSpinner. It takes the platform's default
 * item views and restyles them with black text, the app's regular typeface and 11.25dp text, both
 * for the closed spinner and for each drop-down row. The TextView casts hold for the
 * simple_spinner_item and simple_spinner_dropdown_item layouts used here, whose root views are
 * TextViews.
 */
package kr.co.elvotra.dfon.board2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import kr.co.elvotra.dfon.error.FontLoader;

final class ServerSpinnerAdapter extends ArrayAdapter<String> {
	final ServerBoardFragment fragment;

	/**
	 * Items follow the order of the categoryTitles array, so a spinner position equals a category
	 * index.
	 */
	ServerSpinnerAdapter(final ServerBoardFragment fragment, final Context context, final String[] strings) {
		super(context, android.R.layout.simple_spinner_item, strings);

		this.fragment = fragment;
	}

	@Override
	public View getDropDownView(final int position, final View view, final ViewGroup parent) {
		// The superclass returns a reused or new view with the title already set; restyling on
		// every call keeps reused views consistent.
		final View dropDownView = super.getDropDownView(position, view, parent);

		((TextView)dropDownView).setTextColor(Color.parseColor("#000000"));  //change color
		((TextView)dropDownView).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		((TextView)dropDownView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);

		return dropDownView;
	}

	@Override
	public View getView(final int position, final View view, final ViewGroup parent) {
		final View dropDownView = super.getView(position, view, parent);

		((TextView)dropDownView).setTextColor(Color.parseColor("#000000"));  //change color
		((TextView)dropDownView).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		((TextView)dropDownView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);

		return dropDownView;
	}
}
