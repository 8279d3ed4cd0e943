/*
 * An ArrayAdapter over server names that restyles both the closed spinner view and its dropdown
 * rows with black text, the regular font and 11.25 dp size. The closed view uses the platform
 * simple_spinner_item layout. ServerListCallback sets the dropdown layout.
 */
package kr.co.elvotra.dfon.fragment;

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

    final MyCharacterSearchFragment fragment;

    ServerSpinnerAdapter(MyCharacterSearchFragment fragment, Context context, String[] objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
        this.fragment = fragment;

    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The super call creates or recycles the row. The cast holds because the platform dropdown
        // layout set by ServerListCallback is a single TextView.
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view).setTextColor(Color.parseColor("#000000"));
        ((TextView) view).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
        return view;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Styling is applied on every call, so recycled views passed back as convertView end up
        // with the same look.
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTextColor(Color.parseColor("#000000"));
        ((TextView) view).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
        return view;
    }
}
