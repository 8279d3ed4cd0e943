/*
 * Handles the room details fetched for a broadcast header that had no row. If a row for the room
 * has appeared meanwhile, it is marked as in ChatMessageReceiver. Otherwise the room is appended
 * to the adapter, unless a full list load is running, and the empty placeholder gives way to the
 * list.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

import java.util.HashMap;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.util.AppUtils;

final class RoomFetchCallback implements ResultCallback2 {

    final ChatMessageReceiver owner;

    RoomFetchCallback(ChatMessageReceiver owner) {
        this.owner = owner;
    }

    @Override
    public final void callback(HashMap<String, Object> resultMap) {
        ErrorModel errorModel = (ErrorModel) resultMap.get("error");

        if (errorModel.getError() == 0) {
            Room room = (Room) resultMap.get("data");

            boolean flag = false;
            for (RoomRowHolder holder : owner.owner.chatAdapter.holders) {
                if (room.getRoomCode().equals(holder.roomCode)) {
                    flag = true;
                    holder.newMessageIcon.setVisibility(View.VISIBLE);
                    holder.timeText.setText(AppUtils.formatDateTime(System.currentTimeMillis()));
                    owner.owner.mainActivity.privateMessageService.flushPendingRooms();
                    break;
                }
            }

            // While loading is true, adding is skipped and left to the list load in progress.
            if (flag || owner.owner.loading) {
                return;
            }

            owner.owner.chatAdapter.addRoom(room);

            // 예외처리
            if (owner.owner.emptyLayout.getVisibility() == View.VISIBLE) {
                owner.owner.chatListView.setVisibility(View.VISIBLE);
                owner.owner.emptyLayout.setVisibility(View.GONE);
            }
        }
        else {
            AppUtils.handleErrorCode(owner.owner.mainActivity, ErrorCode2.fromCode(Integer.valueOf(errorModel.getError())), errorModel);
        }
    }
}
