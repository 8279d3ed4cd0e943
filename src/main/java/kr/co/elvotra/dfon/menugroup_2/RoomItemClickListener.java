/*
 * Opens the tapped chat room by using the click position as an index into the adapter's rooms list
 * and passing that room's id to openChatRoom. Header rows would shift the positions.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;
import android.widget.AdapterView;

import kr.co.elvotra.dfon.message.data.Room;

final class RoomItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    RoomItemClickListener(ChatFragment chatFragment) {
        owner = chatFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long i) {
        Room r = owner.chatAdapter.rooms.get(position);
        owner.openChatRoom(r.getId());
    }

    final ChatFragment owner;
}
