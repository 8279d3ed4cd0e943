/*
 * Lists saved auction search keywords as rows. Every item is stored twice: once in ArrayAdapter's
 * own list, which drives the row count, and once in the public items list, which getView and
 * ShortCutItemClickListener read. add and addItem append to both, so the two lists keep matching
 * positions.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.AuctionItemViewModel;

public final class ShortCutAdapter extends ArrayAdapter {
	private Activity activity;
	protected final String tag;
	public List<AuctionItemViewModel> items;
	private int layoutResId;

	public ShortCutAdapter(final Activity activity) {
		super(activity, R.layout.b140_auction_serch_shot_cut_row);
		// tag holds the simple name of the runtime class.
		this.tag = this.getClass().getSimpleName();
		this.items = new ArrayList<AuctionItemViewModel>();
		this.activity = activity;
		this.layoutResId = R.layout.b140_auction_serch_shot_cut_row;
	}

	public final void addItem(final AuctionItemViewModel auctionItemViewModel) {
		// super.add calls ArrayAdapter's version directly, so it does not loop back into the
		// override below.
		super.add(auctionItemViewModel);
		this.items.add(auctionItemViewModel);
	}

	@Override // android.widget.ArrayAdapter
	public final void add(final Object o) {
		this.addItem((AuctionItemViewModel) o);
	}

	@Override // android.widget.ArrayAdapter
	public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
		if (inflate == null) {
			// A recycled row is reused as it is. A new row is inflated without a parent, so the
			// layout parameters of the row's root are not applied.
			inflate = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(this.layoutResId, (ViewGroup) null);
		}
		final AuctionItemViewModel auctionItemViewModel = this.items.get(n);
		final TextView textView = (TextView) inflate.findViewById(R.id.auctionShotCutItemName);
		textView.setTypeface(FontLoader.regularTypeface, 0);
		textView.setTextSize(1, 10.5f);
		// Each row shows a fixed prefix followed by the keyword from getInto.
		textView.setText("\u2022 " + auctionItemViewModel.getInto());
		return inflate;
	}
}
