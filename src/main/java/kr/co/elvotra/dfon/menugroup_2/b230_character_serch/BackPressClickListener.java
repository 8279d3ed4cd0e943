/*
 * Forwards a click to the character info activity's onBackPressed, giving the view the same effect
 * as the back key.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.view.View;

final class BackPressClickListener implements View.OnClickListener {
	final B234_CharacterInfoAllActivity activity;

	BackPressClickListener(B234_CharacterInfoAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
