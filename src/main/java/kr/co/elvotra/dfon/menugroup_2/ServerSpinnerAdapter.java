/*
 * Spinner adapter for server names in MyAuctionFragment, backed by the given string array. The
 * closed spinner and its drop-down rows both use the platform simple_spinner_item layout, restyled
 * with black text, the app's regular typeface and an 11.25dp size, as in CharacterSpinnerAdapter.
 */
package kr.co.elvotra.dfon.menugroup_2;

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

    final MyAuctionFragment owner;

    ServerSpinnerAdapter(MyAuctionFragment owner, Context context, String[] data) {
        super(context, android.R.layout.simple_spinner_item, data);
        this.owner = owner;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The root of simple_spinner_item is a TextView, so the cast below holds. The styling is
        // set on every call because the base adapter may hand back a recycled row.
        final View view = super.getDropDownView(position, convertView, parent);

        ((TextView) view).setTextColor(Color.parseColor("#000000"));
        ((TextView) view).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25F);

        return view;
    }

    @Override
    public final View getView(int position, final View convertView, ViewGroup parent) {
        // The closed spinner uses the same styling as the drop-down rows.
        final View view = super.getView(position, convertView, parent);

        ((TextView) view).setTextColor(Color.parseColor("#000000"));
        ((TextView) view).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25F);

        return view;
    }
}
