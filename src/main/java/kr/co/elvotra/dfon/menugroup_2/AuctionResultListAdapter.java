/*
 * Adapts a list of strings for auction search suggestions, using the platform's activated
 * single-line list row and restyling each row's text in getView. AuctionSearchCallback builds a
 * new instance for each suggestion response.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import kr.co.elvotra.dfon.error.FontLoader;

final class AuctionResultListAdapter extends ArrayAdapter<String> {
	final AuctionSearchResultCallback parent;

	AuctionResultListAdapter(final AuctionSearchResultCallback parent, final Context context, final List list) {
		super(context, android.R.layout.simple_list_item_activated_1, list);
		this.parent = parent;
	}

	@Override
	public final View getView(final int n, final View view, final ViewGroup viewGroup) {
		// The platform row's root is a TextView, so the casts below hold. Style 0 is the normal
		// weight and unit 1 is density-independent pixels, giving 11.25dp text.
		final View view2 = super.getView(n, view, viewGroup);
		((TextView) view2).setTypeface(FontLoader.regularTypeface, 0);
		((TextView) view2).setTextSize(1, 11.25f);
		return view2;
	}
}
