/*
 * Hides the soft keyboard from the chat room's input field, then finishes the activity, the same
 * steps as the close listener.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

final class ChatRoomFinishClickListener implements View.OnClickListener {

	final B270_ChatRoomActivity activity;

	ChatRoomFinishClickListener(B270_ChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.hideKeyBoard(activity.inputText);
		activity.finish();
	}
}
