/*
 * Receives local broadcasts about incoming messages for ChatFragment. A header naming a listed
 * room marks that row with the new-message icon and the current time. An unknown header gets a
 * room from the message service and fetches its details, which RoomFetchCallback then handles.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.net.message.RoomInfoTask;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

final class ChatMessageReceiver extends BroadcastReceiver {

    final ChatFragment owner;

    ChatMessageReceiver(ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String header = intent.getStringExtra("message_header");

        // Broadcasts are ignored while the adapter has no row holders or when the header is null
        // or empty. chatAdapter itself is assigned by refreshRooms on each resume.
        if (owner.chatAdapter.holders == null || !StringUtils.isNotEmpty(header)) {
            return;
        }

        boolean flag = false;
        for (RoomRowHolder holder : owner.chatAdapter.holders) {
            if (header.equals(holder.roomCode)) {
                flag = true;
                holder.newMessageIcon.setVisibility(View.VISIBLE);
                holder.timeText.setText(AppUtils.formatDateTime(System.currentTimeMillis()));
                owner.mainActivity.privateMessageService.flushPendingRooms();
                // Stops at the first row with the same room code.
                break;
            }
        }

        // 대화 상대가 추가 된 경우 역으로 상대 정보를 요청한다.
        if (!flag) {
            Room room = owner.mainActivity.privateMessageService.getOrCreateRoom(header);
            new RoomInfoTask(
                    owner.mainActivity, owner.mainActivity.privateMessageService, owner.mainActivity.customProgressDialog,
                    room, new RoomFetchCallback(this)).execute();
        }
    }
}
