/*
 * Runs after the character confirmation prompt. On true it saves the chosen character's number and
 * server, stores lastServer, clears three cached list keys in the default shared preferences, and
 * then closes the activity with result 1301. On false it does nothing.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kr.co.elvotra.dfon.util.BooleanCallback;

final class CharacterConfirmCallback implements BooleanCallback {
	final CharacterClickListener parent;

	final int position;

	CharacterConfirmCallback(final CharacterClickListener parent, final int position) {
		super();
		this.parent = parent;
		this.position = position;
	}

	@Override // kr.co.elvotra.dfon.util.BooleanCallback
	public final void callback(final boolean b) {
		if (b) {
			final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.parent.activity)
					.edit();
			// position indexes characterAdapter.items as it stands when the dialog is answered.
			// CharacterListCallback2 swaps in a new adapter on each server response, so the list
			// must not have been replaced in between.
			edit.putString("MY_CHARACTER_ON", this.parent.activity.characterAdapter.items.get(this.position)
					.getCharac_no());
			edit.putString("MY_CHARACTER_SERVER", this.parent.activity.characterAdapter.items.get(this.position)
					.getCharac_server());
			edit.putString("MY_CHARACTER_List_JSON", this.parent.activity.lastServer);
			// Putting null for a key is equivalent to removing it from the preferences.
			edit.putString("FRIEND_GAME_List_JSON", null);
			edit.putString("FRIEND_IN_GAME_List_JSON", null);
			edit.putString("Guild_List_JSON", null);
			// commit writes synchronously, so the values are stored before finish hands control
			// back to the caller.
			edit.commit();
			// 1301 signals a confirmed choice; ChatCharacterCloseListener sends 1302 when the
			// screen is closed without one.
			this.parent.activity.setResult(1301);
			this.parent.activity.finish();
		}
	}

}
