package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.util.AppUtils;

/**
 * Remembers the last chosen server in preferences and reveals the search button once any server is
 * selected.
 */
final class ServerSpinnerListener implements AdapterView.OnItemSelectedListener {
	final CharacterSearchFragment parent;

	ServerSpinnerListener(CharacterSearchFragment parent) {
		this.parent = parent;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
		// position indexes serverNames directly, so the spinner must list servers in that array's
		// order.
		AppUtils.putPreferenceString(parent.mainActivity, "CHARACTER_SERCH_SERVER_LAST_KEY", parent.serverNames[position]);
		parent.searchButton.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}
