/*
 * Reacts to a broadcast about a new chat message. It asks the chat room to load received messages,
 * then looks up the room named by the message_header extra. It stamps that room with the current
 * time as its last update and saves it.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.co.elvotra.dfon.message.chat.ChatRepository;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.message.type.MessageType;

final class NewMessageReceiver extends BroadcastReceiver {

    final B270_ChatRoomActivity activity;

    NewMessageReceiver(B270_ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String roomCode = intent.getStringExtra("message_header");

        activity.loadMessages(MessageType.RECEIVE, false);

        final ChatRepository roomStore = activity.chatRepository;
        Room room = roomStore.roomDao.findByRoomCode(roomCode);
        room.setLastUpdate(System.currentTimeMillis());
        roomStore.roomDao.update(room);
    }
}
