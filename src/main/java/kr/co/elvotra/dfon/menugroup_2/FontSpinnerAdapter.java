/*
 * A spinner adapter for strings that restyles every view the superclass builds, both the closed
 * view and each drop-down row, with the app's regular typeface at 11.25dp.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import kr.co.elvotra.dfon.error.FontLoader;

final class FontSpinnerAdapter extends ArrayAdapter<String> {

    final CharacterSearchFragment owner;

    FontSpinnerAdapter(CharacterSearchFragment owner, Context context, String[] objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
        this.owner = owner;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates simple_spinner_item, whose root is a TextView, which is what
        // makes the casts below hold; it also handles convertView reuse, so the restyling runs on
        // every call.
        View v =  super.getDropDownView(position, convertView, parent);

        ((TextView) v).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);

        return v;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v =  super.getView(position, convertView, parent);

        ((TextView ) v).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);

        return v;
    }
}
