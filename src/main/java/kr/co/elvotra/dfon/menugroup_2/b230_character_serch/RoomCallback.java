/*
 * Handles the reply to entering a chat room. On success a returned room is saved in
 * privateMessageService and then opened; a null room does nothing. On failure, NOT_FOUND is
 * rewritten to MESSAGE_NOT_FOUND before the code goes to AppUtils.handleErrorCode.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import java.util.HashMap;

import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;

final class RoomCallback implements ResultCallback2 {
	final AddCharacterClickListener parent;

	RoomCallback(AddCharacterClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void callback(HashMap<String, Object> data) {
		ErrorModel error = (ErrorModel)data.get("error");
		if (error.getError() == 0) {
			Room room = (Room)data.get("data");
			if (room != null) {
				// Saving comes first so the room exists locally when it is opened by id.
				parent.activity.privateMessageService.saveRoom(room);
				AppUtils.openChatRoom(parent.activity, room.getId());
			}
		} else {
			if (error.getError() == ErrorCode2.NOT_FOUND.code) {
				error.setError(ErrorCode2.MESSAGE_NOT_FOUND.code);
			}
			AppUtils.handleErrorCode(parent.activity, ErrorCode2.fromCode(Integer.valueOf(error.getError())), error);
		}
	}
}
