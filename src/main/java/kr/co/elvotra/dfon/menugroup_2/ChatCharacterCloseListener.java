/*
 * Closes the character selection screen without a choice and reports result 1302. This lets the
 * caller tell it apart from the 1301 that is sent after a confirmed character.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

final class ChatCharacterCloseListener implements View.OnClickListener {
	final B280_ChatSelectMyCharacterActivity activity;

	ChatCharacterCloseListener(B280_ChatSelectMyCharacterActivity b280_chatselectmycharacteractivity) {
		super();
		this.activity = b280_chatselectmycharacteractivity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(final View view) {
		this.activity.setResult(1302);
		this.activity.finish();
	}

}
