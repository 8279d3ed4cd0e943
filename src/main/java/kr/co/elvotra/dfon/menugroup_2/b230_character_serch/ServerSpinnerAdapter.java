/*
 * Spinner adapter over server names that gives the closed spinner and its drop-down rows the same
 * look: black text, the app's regular typeface and an 11.25 dip size. ArrayAdapter builds or
 * reuses each row, and this adapter only restyles it.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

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
	final CharacterSearchFragment parent;

	ServerSpinnerAdapter(CharacterSearchFragment parent, Context context, String[] objects) {
		super(context, android.R.layout.simple_spinner_item, objects);
		this.parent = parent;
	}

	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The cast holds because android.R.layout.simple_spinner_item has a TextView root, and
		// ArrayAdapter uses it for drop-down rows too unless another drop-down resource is set.
		View view = super.getDropDownView(position, convertView, parent);
		((TextView)view).setTextColor(Color.parseColor("#000000"));
		((TextView)view).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
		return view;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		((TextView)view).setTextColor(Color.parseColor("#000000"));
		((TextView)view).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
		return view;
	}
}
