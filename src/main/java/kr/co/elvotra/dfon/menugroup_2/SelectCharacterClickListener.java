/*
 * Forwards clicks on the select button to ChatFriendFragment.startCharacterSelect, which opens the
 * character-selection activity.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

final class SelectCharacterClickListener implements android.view.View.OnClickListener {
    SelectCharacterClickListener(ChatFriendFragment chatFriendFragment) {
        owner = chatFriendFragment;
    }

    @Override
    public final void onClick(View view) {
        owner.startCharacterSelect();
    }

    final ChatFriendFragment owner;
}
