/*
 * After a server request reports error 0, this loads messages from the local chat repository into
 * the open chat room. The RECEIVE type queries with the activity's lastSync. Any other type
 * queries with the room's last message id. Each message takes an avatar and name from the room
 * according to its status, is appended to the adapter, and moves lastSync to its id, so the next
 * RECEIVE load starts from there. The list then selects its last row.
 */
package kr.co.elvotra.dfon.menugroup_2;

import java.util.HashMap;
import java.util.List;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.message.data.Message;
import kr.co.elvotra.dfon.message.type.MessageType;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;

final class MessageLoadCallback implements ResultCallback2 {

    final B270_ChatRoomActivity activity;
    final MessageType messageType;

    MessageLoadCallback(B270_ChatRoomActivity activity, MessageType messageType) {
        this.activity = activity;
        this.messageType = messageType;
    }

    @Override
    public final void callback(HashMap<String, Object> result) {
        ErrorModel error = (ErrorModel)result.get("error");

        if(error.getError() == 0) {
            List<Message> items;

            if(MessageType.RECEIVE == messageType) {
                // RECEIVE queries with lastSync and -1, filtered by the message type.
                items = activity.chatRepository.getChatList(activity.room.getId(), activity.lastSync, -1, messageType);
            } else {
                // Other types query with the id findByMessageLastId returns for this room, with 0
                // and no type filter.
                items = activity.chatRepository.getChatList(
                        activity.room.getId(),
                        activity.chatRepository.messageDao.findByMessageLastId(activity.room.getId()),
                        0,
                        null);
            }

            for (Message message : items) {

                // SEND rows show the user's character from the room; RECEIVE, READ and UNREAD rows
                // show the guest; TIME rows are left unchanged; any other status is blanked to
                // empty strings.
                switch (message.getStatus()) {
                    case SEND :
                        message.setCharacJobImage(activity.room.getCharacJobImage());
                        message.setCharacName(activity.room.getCharacName());
                        break;
                    case RECEIVE :
                        message.setCharacJobImage(activity.room.getGuestJobImage());
                        message.setCharacName(activity.room.getGuestName());
                        break;
                    case READ :
                        message.setCharacJobImage(activity.room.getGuestJobImage());
                        message.setCharacName(activity.room.getGuestName());
                        break;
                    case UNREAD :
                        message.setCharacJobImage(activity.room.getGuestJobImage());
                        message.setCharacName(activity.room.getGuestName());
                        break;
                    case TIME :
                        break;
                    default :
                        message.setCharacJobImage("");
                        message.setCharacName("");

                  }

                activity.messageAdapter.addMessage(message);
                // lastSync ends at the id of the last message in items, and stays unchanged when
                // items is empty.
                activity.lastSync = message.getId();
            }
            // Selects the last row; with an empty adapter the index passed is -1.
            activity.messageList.setSelection(activity.messageAdapter.getCount() - 1);
        } else {
            AppUtils.handleErrorCode(activity, ErrorCode2.fromCode(error.getError()), error);
        }
    }
}
