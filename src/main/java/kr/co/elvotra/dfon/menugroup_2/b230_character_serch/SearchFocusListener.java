/*
 * Shows the keyboard when the name field gains focus and hides it when focus is lost, so
 * searchCharacter's clearFocus also closes the keyboard.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {
    final CharacterSearchFragment fragment;

    SearchFocusListener(CharacterSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean focus) {
        if (focus) {
            fragment.mainActivity.showKeyBoard(fragment.nameInput);
        } else {
            fragment.mainActivity.hideKeyBoard(fragment.nameInput);
        }
    }
}
