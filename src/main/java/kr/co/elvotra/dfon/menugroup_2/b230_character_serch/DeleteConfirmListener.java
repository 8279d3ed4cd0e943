/*
 * Receives the answer from the delete-list confirmation; on yes it removes the stored
 * recent-character JSON and redraws the list, and on no it does nothing.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kr.co.elvotra.dfon.util.BooleanCallback;

final class DeleteConfirmListener implements BooleanCallback {
    final OptionButtonListener optionListener;

    DeleteConfirmListener(OptionButtonListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public final void callback(boolean returnValue) {
        if (returnValue) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(optionListener.fragment.mainActivity);
            SharedPreferences.Editor edit = prefs.edit();
            // Putting null removes the key, and commit writes synchronously, so showSearchResults
            // below reads the updated preferences.
            edit.putString("CHARACTER_SHOT_CUT_LIST_JSON", null);
            edit.commit();

            optionListener.fragment.showSearchResults();
        }
    }
}
