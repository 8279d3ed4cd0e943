/*
 * Restores the auction search form to its starting state. It sends an analytics event, shows the
 * keyboard on the search box, empties the box and moves the seven spinners below back to their
 * first position.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

final class ResetButtonClickListener implements View.OnClickListener {
	final AuctionSearchFragment fragment;

	ResetButtonClickListener(final AuctionSearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(final View view) {
		// The event category and action are fixed strings, sent through the activity's shared
		// tracker before any field is touched.
		this.fragment.mainActivity.mTracker.send(new HitBuilders.EventBuilder().setCategory("\uacbd\ub9e4\uc7a5")
				.setAction("\ucd08\uae30\ud654").build());
		this.fragment.mainActivity.showKeyBoard(this.fragment.searchInput);
		this.fragment.searchInput.setText("");
		// Each spinner goes back to position 0. Any selection listener set on a spinner may be
		// called as a result.
		this.fragment.raritySpinner.setSelection(0);
		this.fragment.minLevelSpinner.setSelection(0);
		this.fragment.maxLevelSpinner.setSelection(0);
		this.fragment.minUpgradeSpinner.setSelection(0);
		this.fragment.maxUpgradeSpinner.setSelection(0);
		this.fragment.minAbilityValueSpinner.setSelection(0);
		this.fragment.maxAbilityValueSpinner.setSelection(0);
	}
}
