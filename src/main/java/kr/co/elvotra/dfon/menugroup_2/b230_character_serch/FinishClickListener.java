/*
 * Closes the character gate activity on click, with no extra state saved or result set here.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final B232_CharacterGateActivity activity;

	FinishClickListener(B232_CharacterGateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
