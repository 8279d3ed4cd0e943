package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.view.View;

/**
 * Starts a search from the button. All the work is in searchCharacter.
 */
final class SearchButtonListener implements View.OnClickListener {
	final CharacterSearchFragment parent;

	SearchButtonListener(CharacterSearchFragment parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		CharacterSearchFragment.searchCharacter(parent);
	}
}
