/*
 * Makes a click on this button behave like the system back key by calling the activity's
 * onBackPressed.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
	final B234_CharacterInfoAllActivity activity;

	BackButtonListener(B234_CharacterInfoAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
