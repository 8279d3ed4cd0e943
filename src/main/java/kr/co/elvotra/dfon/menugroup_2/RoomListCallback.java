/*
 * Handles the room list request started by ChatFragment.refreshRooms. If local storage holds
 * rooms, it gathers those missing any guest detail and runs RoomListInfoTask for them, after which
 * RoomLastTimeCallback fills the adapter. If it holds none, the empty placeholder is shown. The
 * loading flag stays true across the whole chain and is cleared wherever the chain ends.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.net.message.RoomListInfoTask;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

final class RoomListCallback implements ResultCallback2 {

    final ChatFragment owner;

    RoomListCallback(ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void callback(HashMap<String, Object> resultMap) {
        // Set first so RoomFetchCallback defers to this load. It is reset once rooms are added,
        // none exist, or the request fails.
        owner.loading = true;
        ErrorModel errorModel = (ErrorModel) resultMap.get("error");

        if (errorModel.getError() == 0) {
            // 로컬에 대화들의 메타데이터 검색
            List<Room> rooms = owner.mainActivity.privateMessageService.roomDao.findAll();
            if (rooms != null && rooms.size() > 0) {

                ArrayList<Room> infoRooms = new ArrayList<>();

                for (Room room : rooms) {
                    // A room counts as incomplete when it is null or when any of guest server,
                    // grow type, job image or name is null or empty. For example, a room that has
                    // a name but an empty job image is included.
                    boolean empty = room == null ||
                            !StringUtils.isNotEmpty(room.getGuestServer()) ||
                            !StringUtils.isNotEmpty(room.getGuestGrowType()) ||
                            !StringUtils.isNotEmpty(room.getGuestJobImage()) ||
                            !StringUtils.isNotEmpty(room.getGuestName());
                    if (empty) {
                        infoRooms.add(room);
                    }
                }

                // The task is started even when infoRooms is empty, and the adapter is filled only
                // in RoomLastTimeCallback.
                RoomListInfoTask listInfoTask = new RoomListInfoTask(
                        owner.mainActivity, owner.mainActivity.privateMessageService, owner.mainActivity.customProgressDialog,
                        infoRooms, new RoomLastTimeCallback(this));
                listInfoTask.execute();
            }
            else {
                owner.loading = false;
                // 메시지가 없음을 알림
                owner.chatListView.setVisibility(View.GONE);
                owner.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        else {
            owner.loading = false;
            AppUtils.handleErrorCode(owner.mainActivity, ErrorCode2.fromCode(Integer.valueOf(errorModel.getError())), errorModel);
        }
    }
}
