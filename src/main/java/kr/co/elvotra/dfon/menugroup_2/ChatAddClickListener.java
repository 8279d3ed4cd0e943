/*
 * Forwards a tap on the add button to ChatFragment.addChatPartner, which either uses a known
 * character or asks the user to pick one.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

final class ChatAddClickListener implements View.OnClickListener {

    final ChatFragment owner;

    ChatAddClickListener(ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // 대화상대 추가하기
        owner.addChatPartner();
    }
}
