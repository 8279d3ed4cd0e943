/*
 * Opens a chosen search result, passing the recent-characters record, loaded fresh on each click,
 * to AppUtils.searchCharacter.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.model.CharacterInfo;
import kr.co.elvotra.dfon.model.CharacterSerchModel;
import kr.co.elvotra.dfon.util.AppUtils;

final class ResultItemClickListener implements AdapterView.OnItemClickListener {
	final CharacterResultFragment parent;

	ResultItemClickListener(CharacterResultFragment parent) {
		this.parent = parent;
	}

	@Override
	public final void onItemClick(AdapterView<?> parentView, View view, int i, long l) {
		// 헤더 클릭은 무시
		if (l < 0) {
			return;
		}
		CharacterSerchModel recentModel = AppUtils.loadRecentCharacters(parent.mainActivity);
		// The id equals the adapter position, so it indexes items without subtracting the header.
		CharacterInfo item = parent.resultAdapter.items.get((int)l);
		AppUtils.searchCharacter(parent.mainActivity, parent.mainActivity.appTitleText.getText().toString(), item, null, recentModel);
	}
}
