/*
 * Shows the soft keyboard for the name field when it gains focus and hides it when focus leaves,
 * through the main activity's keyboard helpers.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

final class SearchFocusListener implements android.view.View.OnFocusChangeListener {
    SearchFocusListener(CharacterSearchFragment characterSearchFragment) {
        owner = characterSearchFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            owner.activity.showKeyBoard(owner.nameInput);
        } else {
            owner.activity.hideKeyBoard(owner.nameInput);
        }
    }

    final CharacterSearchFragment owner;
}
