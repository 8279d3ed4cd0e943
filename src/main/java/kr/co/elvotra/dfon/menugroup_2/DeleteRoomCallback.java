/*
 * Receives the answer of the delete-confirmation dialog. On true, it deletes the room's messages
 * and then the room from ChatRepository, removes the room from the adapter's lists and from
 * holders, and shows a toast. When no rooms remain, it switches the owning ChatFragment to its
 * empty layout with a new, empty ChatRoomAdapter. False does nothing.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

import java.util.Iterator;

import kr.co.elvotra.dfon.message.chat.ChatRepository;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.util.BooleanCallback;

final class DeleteRoomCallback implements BooleanCallback {
    DeleteRoomCallback(ChatRoomAdapter listAdapter, Room room, int position) {
        adapter = listAdapter;
        this.room = room;
        this.position = position;
    }

    @Override
    public final void callback(boolean v) {
        if (v) {
            ChatRepository repo = adapter.activity.privateMessageService;
            long roomId = room.getId();
            repo.messageDao.deleteByRoomId(roomId);
            repo.roomDao.deleteById(roomId);
            // Removed by object: the position captured at bind time goes stale after recycling or
            // an earlier delete. The row showing this room leaves holders until it is bound again.
            adapter.rooms.remove(room);
            for (Iterator<RoomRowHolder> it = adapter.holders.iterator(); it.hasNext(); ) {
                // Holder codes are strings, so the room code goes through String.valueOf before
                // the comparison.
                if (String.valueOf(room.getRoomCode()).equals(it.next().roomCode)) it.remove();
            }
            adapter.remove(room);
            adapter.activity.setToastMessge("대화 내용이 삭제되었습니다.");
            // The emptied adapter is replaced by a new one, and the fragment's loading flag is
            // reset to false.
            if (adapter.rooms.size() == 0) {
                ChatFragment chatNoneFragment = adapter.owner;
                chatNoneFragment.loading = false;
                chatNoneFragment.chatListView.setVisibility(View.GONE);
                chatNoneFragment.emptyLayout.setVisibility(View.VISIBLE);
                chatNoneFragment.chatAdapter = new ChatRoomAdapter(chatNoneFragment.mainActivity, chatNoneFragment);
                chatNoneFragment.chatListView.setAdapter(chatNoneFragment.chatAdapter);
            }
        }
    }

    final Room room;
    final int position;
    final ChatRoomAdapter adapter;
}
