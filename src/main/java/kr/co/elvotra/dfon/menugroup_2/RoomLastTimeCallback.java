/*
 * Final step of a room list load. After RoomListInfoTask succeeds, every locally stored room is
 * added to ChatFragment's adapter with its latest message time. The loading flag is cleared on
 * both success and failure, so pushed rooms are accepted again.
 */
package kr.co.elvotra.dfon.menugroup_2;

import java.util.HashMap;
import java.util.List;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;

final class RoomLastTimeCallback implements ResultCallback2 {

    final RoomListCallback owner;

    RoomLastTimeCallback(RoomListCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void callback(HashMap<String, Object> resultMap) {
        ErrorModel errorModel = (ErrorModel) resultMap.get("error");

        if (errorModel.getError() == 0) {
            List<Room> realRooms = owner.owner.mainActivity.privateMessageService.roomDao.findAll();
            for (Room room : realRooms) {
                long lastUpdate = owner.owner.mainActivity.privateMessageService.messageDao.findByMessageLastTime(room.getId());
                // A result of 0 or less leaves the room's lastUpdate unchanged. For example, a
                // lookup that returns 0 keeps the existing value.
                if (lastUpdate > 0) {
                    room.setLastUpdate(lastUpdate);
                }
                owner.owner.chatAdapter.addRoom(room);
            }
            owner.owner.loading = false;
        }
        else {
            owner.owner.loading = false;
            AppUtils.handleErrorCode(owner.owner.mainActivity, ErrorCode2.fromCode(Integer.valueOf(errorModel.getError())), errorModel);
        }
    }
}
