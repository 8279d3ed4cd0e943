/*
 * Styles the three type labels in the cartoon type spinner, closed and in the drop-down, as black
 * 11.25dp text in the regular font. Unlike the title adapters, it keeps the text the base
 * ArrayAdapter set from the items array, so the labels appear as plain text.
 */
package kr.co.elvotra.dfon.today;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import kr.co.elvotra.dfon.error.FontLoader;

final class CartoonTypeAdapter extends ArrayAdapter<String> {
    final CartoonFragment fragment;

    CartoonTypeAdapter(CartoonFragment fragment, Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        this.fragment = fragment;
    }

    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The style is applied on every call because the base adapter may return a recycled view.
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view).setTextColor(Color.parseColor("#000000"));
        ((TextView) view).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
        return view;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTextColor(Color.parseColor("#000000"));
        ((TextView) view).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
        return view;
    }
}
