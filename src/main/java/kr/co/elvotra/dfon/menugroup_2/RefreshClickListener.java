/*
 * Runs a CharacterInfoTask when the refresh button is tapped, using the fragment's loading dialog
 * and a RefreshCallback.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

import kr.co.elvotra.dfon.net.account.CharacterInfoTask;

final class RefreshClickListener implements View.OnClickListener {

    final ChatFriendListFragment fragment;

    RefreshClickListener(ChatFriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CharacterInfoTask task = new CharacterInfoTask(fragment.mainActivity, fragment.loadingDialog, new RefreshCallback(this));
        // Task arguments go in the order user id, server, character number; the fragment's
        // character must be set, or this throws.
        task.execute(new String[]{fragment.userId, fragment.character.getCharac_server(), fragment.character.getCharac_no()});
    }
}
