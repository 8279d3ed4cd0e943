/*
 * Renders the finished cartoon titles in the sub spinner, in both its closed view and its
 * drop-down rows, as black 11.25dp text in the regular font. The text of each row is read from
 * fragment.endTitles by position and passed through Html.fromHtml, so markup and entities in a
 * title are rendered rather than shown raw. The items array given to the constructor must be that
 * same array; otherwise the row count and the row text disagree.
 */
package kr.co.elvotra.dfon.today;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import kr.co.elvotra.dfon.error.FontLoader;

final class CartoonEndTitleAdapter extends ArrayAdapter<String> {
    final CartoonFragment fragment;

    CartoonEndTitleAdapter(CartoonFragment fragment, Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        this.fragment = fragment;
    }

    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses a spinner item TextView, so the casts hold and the
        // styling is reapplied on every call.
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view).setTextColor(Color.parseColor("#000000"));
        ((TextView) view).setText(Html.fromHtml(fragment.endTitles[position]));
        ((TextView) view).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
        return view;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTextColor(Color.parseColor("#000000"));
        ((TextView) view).setText(Html.fromHtml(fragment.endTitles[position]));
        ((TextView) view).setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25f);
        return view;
    }
}
