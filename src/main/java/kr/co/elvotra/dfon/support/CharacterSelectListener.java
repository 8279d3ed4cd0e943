/*
 * Records the character picked on the coupon server screen: position indexes both the label array
 * and the fragment's character list, which CharacterListCallback fills in the same order.
 */
package kr.co.elvotra.dfon.support;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.util.AppUtils;

final class CharacterSelectListener implements AdapterView.OnItemSelectedListener {
	private final CouponServerFragment fragment;

	private final String[] names;

	CharacterSelectListener(CouponServerFragment fragment, String[] names) {
		this.fragment = fragment;
		this.names = names;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		fragment.characterInfo = names[position];
		fragment.characterName = fragment.characters.get(position).getCharac_name();
		// Saving the label under the current server name lets CharacterListCallback preselect it
		// next time; only after that is the item button turned on.
		AppUtils.putPreferenceMapEntry(fragment.activity, "COUPON_SELECT_CHARACTER_LAST_KEY", fragment.serverName, fragment.characterInfo);
		
		fragment.lastOkButton.setEnabled(true);
		fragment.lastOkButton.setBackgroundResource(R.drawable.round_style_login_ok_bg_black);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
}
