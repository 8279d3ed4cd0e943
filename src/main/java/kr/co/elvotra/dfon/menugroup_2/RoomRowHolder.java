/*
 * Caches the views of one chat row so ChatRoomAdapter can reuse them. roomCode records which room
 * the row last showed, so DeleteRoomCallback can drop the holder.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RoomRowHolder {
    public ImageView newMessageIcon;
    public ImageView myIcon;
    public ImageView guestIcon;
    public LinearLayout deleteRowLayout;
    public ImageButton deleteButton;
    public TextView timeText;
    public TextView myCharacterText;
    public TextView guestCharacterText;
    public String roomCode;
}
