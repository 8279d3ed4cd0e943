package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.util.dialog.ConfirmDialog2;

/**
 * Turns a tap on a character row into a confirmation prompt. The tapped position travels with
 * CharacterConfirmCallback, which acts only when the dialog reports true.
 */
final class CharacterClickListener implements AdapterView.OnItemClickListener {
	final B280_ChatSelectMyCharacterActivity activity;

	CharacterClickListener(final B280_ChatSelectMyCharacterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override // android.widget.AdapterView.OnItemClickListener
	public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
		// The dialog is created but not stored; the callback is its only link back to the
		// activity.
		new ConfirmDialog2(this.activity, "선택한 캐릭터로 던파톡 하시겠습니까?", new CharacterConfirmCallback(this, n));
	}
}
