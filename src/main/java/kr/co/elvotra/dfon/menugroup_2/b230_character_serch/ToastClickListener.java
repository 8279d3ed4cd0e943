/*
 * Shows a fixed toast on the character gate activity when clicked, with no other action or state
 * change.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.view.View;

final class ToastClickListener implements View.OnClickListener {
	final B232_CharacterGateActivity activity;

	ToastClickListener(B232_CharacterGateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.setToastMessge("던파톡 수신거부 상태이거나 지원하지 않는 단말기입니다.");
	}
}
