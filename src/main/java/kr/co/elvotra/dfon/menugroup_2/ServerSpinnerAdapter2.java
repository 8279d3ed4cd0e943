/*
 * Shows server names in the character screen's spinner with the app's regular typeface at 11.25dp,
 * in both the closed view and the drop-down rows. Unlike the auction spinner adapters, it leaves
 * the text color as the layout sets it.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import kr.co.elvotra.dfon.error.FontLoader;

final class ServerSpinnerAdapter2 extends ArrayAdapter<String> {
	final B280_ChatSelectMyCharacterActivity activity;

	ServerSpinnerAdapter2(B280_ChatSelectMyCharacterActivity b280_chatselectmycharacteractivity, final Context context, final String[] array) {
		super(context, android.R.layout.simple_spinner_item, array);
		this.activity = b280_chatselectmycharacteractivity;
	}

	@Override
	public final View getDropDownView(final int n, final View view, final ViewGroup viewGroup) {
		// The spinner item layout's root is a TextView, which the casts rely on. Size unit 1 is
		// density-independent pixels.
		final View dropDownView = super.getDropDownView(n, view, viewGroup);
		((TextView) dropDownView).setTypeface(FontLoader.regularTypeface, 0);
		((TextView) dropDownView).setTextSize(1, 11.25f);
		return dropDownView;
	}

	@Override
	public final View getView(final int n, final View view, final ViewGroup viewGroup) {
		final View view2 = super.getView(n, view, viewGroup);
		((TextView) view2).setTypeface(FontLoader.regularTypeface, 0);
		((TextView) view2).setTextSize(1, 11.25f);
		return view2;
	}
}
