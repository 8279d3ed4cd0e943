/*
 * Runs the fragment's search when the keyboard's search action fires; other actions do nothing.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final CharacterSearchFragment fragment;

    SearchEditorActionListener(CharacterSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH :
                CharacterSearchFragment.searchCharacter(fragment);
                break;
            default:
                break;
        }
        // Returning true for every action consumes it, including actions other than search.
        return true;
    }
}
