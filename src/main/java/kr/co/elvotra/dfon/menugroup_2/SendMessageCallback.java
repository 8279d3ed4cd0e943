/*
 * Handles the server reply after a chat message is sent. On success, or on
 * MESSAGE_UNKNOWN_APP_USER after a warning toast, it adds the message to the adapter and clears
 * the room's new-message count. It then stores the message, empties the input and posts a scroll
 * to the bottom. Any other code only shows a toast. sending is reset in every case so another send
 * can start.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.message.data.Message;
import kr.co.elvotra.dfon.model.ErrorModel;

final class SendMessageCallback implements ResultCallback2 {

    final B270_ChatRoomActivity activity;
    final Message message;

    SendMessageCallback(B270_ChatRoomActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void callback(HashMap<String, Object> map) {
        ErrorModel result = (ErrorModel) map.get("error");


        if (result.getError() == 0 || result.getError() == ErrorCode2.MESSAGE_UNKNOWN_APP_USER.code.intValue()) {
            if (result.getError() == ErrorCode2.MESSAGE_UNKNOWN_APP_USER.code.intValue()) {
                activity.setToastMessge("현재 " + activity.room.getGuestName() + "님은 메시지를 받을 수 없습니다.");
            }
            activity.messageAdapter.addMessage(message);
            activity.chatRepository.clearNewMessageCount(activity.room.getId());
            activity.chatRepository.messageDao.insert(message);

            activity.inputText.setText("");

            // A zero-delay post runs the scroll after the current main-thread work, once the list
            // has taken the new row.
            new Handler(Looper.getMainLooper()).postDelayed(new ScrollToBottomRunnable(this), 0);
        } else {
            activity.setToastMessge(activity.room.getGuestName() + "님은 메시지를 받을 수 없습니다.");
        }
        activity.sending = false;
    }
}
