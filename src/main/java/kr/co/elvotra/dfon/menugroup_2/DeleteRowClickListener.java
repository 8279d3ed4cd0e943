/*
 * Handles the delete button of a chat row. Each click opens a ConfirmDialog2 asking whether to
 * delete the conversation and passes the answer to a DeleteRoomCallback for the same room and
 * position.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.util.dialog.ConfirmDialog2;

final class DeleteRowClickListener implements android.view.View.OnClickListener {
    DeleteRowClickListener(ChatRoomAdapter listAdapter, Room room, int position) {
        adapter = listAdapter;
        this.room = room;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        new ConfirmDialog2(adapter.activity, "이 대화 내용을 삭제하시겠습니까?", new DeleteRoomCallback(adapter, room, position));
    }

    final Room room;
    final int position;
    final ChatRoomAdapter adapter;
}
