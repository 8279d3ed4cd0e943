/*
 * Opens the clicked search result through AppUtils.searchCharacter, passing the current title text
 * along. The row id l, not the position i, is what indexes resultAdapter.items.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.util.AppUtils;

final class CharacterItemClickListener implements AdapterView.OnItemClickListener {
	final CharacterSearchFragment parent;

	CharacterItemClickListener(CharacterSearchFragment parent) {
		this.parent = parent;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		CharacterInfo item = parent.resultAdapter.items.get((int)l);
		AppUtils.searchCharacter(parent.mainActivity, parent.mainActivity.appTitleText.getText().toString(), item, null, null);
	}
}
