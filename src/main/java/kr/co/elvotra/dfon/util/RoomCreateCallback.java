/*
 * Finishes the chat-room request started by CharacterGateCallback. On success it stores the
 * returned room through privateMessageService and opens the chat; otherwise it shows an
 * unknown-user toast with the target's name, or passes the error to the app's error handler.
 */
package kr.co.elvotra.dfon.util;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;

final class RoomCreateCallback implements ResultCallback2 {
    final CharacterGateCallback parent;

    RoomCreateCallback(CharacterGateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void callback(HashMap<String, Object> map) {
        ErrorModel errorModel = (ErrorModel) map.get("error");
        int errorCode = errorModel.getError();
        if (0 == errorCode) {
            Room room = (Room) map.get("data");
            // A null room on success opens nothing and shows no message.
            if (room != null) {
                parent.host.activity.privateMessageService.updateRoom(room);
                AppUtils.openChatRoom(parent.host.activity, room.getId());
            }
        } else {
            if (ErrorCode2.MESSAGE_UNKNOWN_USER.code.intValue() == errorCode) {
                parent.host.activity.setToastMessge(parent.host.characterInfo.getCharac_name() + " " + ErrorCode2.MESSAGE_UNKNOWN_USER.message);
            } else if (errorModel.getError() == ErrorCode2.NOT_FOUND.code.intValue()) {
                // A generic not-found code is remapped to the message-specific not-found code
                // before handling, so the handler looks up the message variant; the description is
                // left as received.
                errorModel.setError(ErrorCode2.MESSAGE_NOT_FOUND.code);
                AppUtils.handleErrorCode(parent.host.activity, ErrorCode2.fromCode(errorModel.getError()), errorModel);
            } else
                AppUtils.handleErrorCode(parent.host.activity, ErrorCode2.fromCode(errorModel.getError()), errorModel);
        }
    }
}
