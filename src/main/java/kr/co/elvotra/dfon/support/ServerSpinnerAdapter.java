/*
 * Styles the server spinner so that both the closed view and the drop-down rows get black text in
 * the regular font at 11.25 dip, and drop-down rows also get a white background.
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

final class ServerSpinnerAdapter extends ArrayAdapter<String> {
	final CouponServerFragment fragment;

	ServerSpinnerAdapter(CouponServerFragment fragment, Context context, String[] servers) {
		super(context, android.R.layout.simple_spinner_item, servers);
		this.fragment = fragment;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The platform spinner item layouts have a TextView at their root, so the cast holds, and
		// the styling is reapplied because views may be recycled.
		View v = super.getDropDownView(position, convertView, parent);
		((TextView) v).setTextColor(Color.parseColor("#000000" ));
		((TextView) v).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25F);
		v.setBackgroundColor(Color.WHITE);
		return v;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		((TextView) v).setTextColor(Color.parseColor("#000000" ));
		((TextView) v).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25F);
		return v;
	}
}
