/*
 * Supplies the UCC category titles to the spinner using the platform simple spinner item layout.
 * Both the closed view and each drop-down row are restyled on every call with black text, the
 * regular typeface and an 11.25dip size, which also covers recycled views.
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

final class UccSpinnerAdapter extends ArrayAdapter<String> {

    private final UccFragment owner;

    UccSpinnerAdapter(UccFragment fragment, Context context, String[] strings) {
        super(context, android.R.layout.simple_spinner_item, strings);

        owner = fragment;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Relies on the platform spinner drop-down layout being a single TextView.
        View v = super.getDropDownView(position, convertView, parent);

        ((TextView) v).setTextColor(Color.parseColor("#000000"));
        ((TextView) v).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25F);

        return v;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent){
        // Applies the same styling to the closed view so it matches the drop-down rows.
        View v = super.getView(position, convertView, parent);

        ((TextView) v).setTextColor(Color.parseColor("#000000"));
        ((TextView) v).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25F);

        return v;
    }
}
