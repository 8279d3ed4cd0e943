/*
 * Closes the chat room screen: it hides the keyboard from the input field first, then finishes the
 * activity.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

final class ChatRoomCloseClickListener implements View.OnClickListener {

    final B270_ChatRoomActivity activity;

    ChatRoomCloseClickListener(B270_ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideKeyBoard(activity.inputText);
        activity.finish();
    }
}
