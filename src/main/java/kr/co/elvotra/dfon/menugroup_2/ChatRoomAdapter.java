/*
 * Binds chat Room objects to list rows. Rooms are kept both in ArrayAdapter's own list, which
 * drives the row count, and in the public rooms list, which getView, RoomItemClickListener and
 * DeleteRoomCallback index or edit. The two lists must therefore change together. Each bound row
 * gets new DeleteRowClickListener and RoomRowClickListener instances holding that room, and its
 * RoomRowHolder is recorded in holders.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

public final class ChatRoomAdapter extends ArrayAdapter {
    /**
     * Adds to both lists in the same order, so a position means the same room in each.
     */
    public final void addRoom(Room room) {
        super.add(room);
        rooms.add(room);
    }

    @Override
    public final void add(Object o) {
        addRoom((Room) o);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RoomRowHolder holder;
        //holder의 초기화
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(rowLayoutId, null);

            holder = new RoomRowHolder();
            holder.newMessageIcon = (ImageView) convertView.findViewById(R.id.chatNew);
            holder.deleteRowLayout = (LinearLayout) convertView.findViewById(R.id.chatDeleteRowLayout);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.chatDeleteRow);
            holder.timeText = (TextView) convertView.findViewById(R.id.chatTime);
            holder.timeText.setTypeface(FontLoader.regularTypeface, 0);
            holder.timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);

            holder.guestCharacterText = (TextView) convertView.findViewById(R.id.chatCharacterInterlocutorInfo);
            holder.guestCharacterText.setTypeface(FontLoader.regularTypeface, 0);
            holder.guestCharacterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

            holder.myCharacterText = (TextView) convertView.findViewById(R.id.chatMycharacterInfo);
            holder.myCharacterText.setTypeface(FontLoader.regularTypeface, 0);
            holder.myCharacterText.setTextSize(TypedValue.COMPLEX_UNIT_SP,10.5f);
            holder.myIcon = (ImageView)convertView.findViewById(R.id.chatMyIcon);
            holder.guestIcon = (ImageView)convertView.findViewById(R.id.chatGuestIcon);
            convertView.setTag(holder);
        } else {
            holder = (RoomRowHolder) convertView.getTag();
        }

        // Row data comes from rooms, not getItem, so rooms must have an entry for every position
        // the base list reports.
        Room room = rooms.get(position);
        holder.roomCode = room.getRoomCode();
        // The listeners are replaced on every bind, so a recycled row acts on the room it now
        // shows, not the one it showed before.
        holder.deleteButton.setOnClickListener(new DeleteRowClickListener(this, room, position));
        holder.deleteRowLayout.setOnClickListener(new RoomRowClickListener(this, room, position));
        // Any positive unread count shows the new-message marker; zero or a negative value hides
        // it.
        if (room.getNewMessage() > 0) {
            holder.newMessageIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newMessageIcon.setVisibility(View.GONE);
        }

        new StringBuilder()
                .append("getLastUpdate")
                .append(AppUtils.formatDateTime(room.getLastUpdate()));

        holder.timeText.setText(AppUtils.formatDateTime(room.getLastUpdate()));

        // Shows the name, " / ", then the grow type, falling back to the job and then to nothing;
        // e.g. name Hero with an empty grow type and job Mage gives "Hero / Mage".
        holder.myCharacterText.setText(new StringBuilder().append(room.getCharacName()).append(" / ").append(StringUtils.isNotEmpty(room.getCharacGrowType()) ? room.getCharacGrowType() : StringUtils.isNotEmpty(room.getCharacJob()) ? room.getCharacJob() : "").toString());
        holder.guestCharacterText.setText(new StringBuilder().append(room.getGuestName()).append(" / ").append(StringUtils.isNotEmpty(room.getGuestGrowType()) ? room.getGuestGrowType() : StringUtils.isNotEmpty(room.getGuestJob()) ? room.getGuestJob() : "").toString());

        //내캐릭터 image
        String url = AppUtils.toAbsoluteUrl(room.getCharacJobImage());
        Glide.with(activity)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.thum_chracter)
                .crossFade()
                .into(holder.myIcon);

        //상대캐릭터 image
        String url2 = AppUtils.toAbsoluteUrl(room.getGuestJobImage());
        Glide.with(activity)
                .load(url2)
                .centerCrop()
                .placeholder(R.drawable.thum_chracter)
                .crossFade()
                .into(holder.guestIcon);

        // A recycled row's holder is already listed.
        if (!holders.contains(holder)) holders.add(holder);

        return convertView;
    }

    protected final String tag = getClass().getSimpleName();
    B00_DFMainActivity activity;
    ChatFragment owner;
    /**
     * Public so the listener classes can read and edit it; DeleteRoomCallback removes entries from
     * it by object.
     */
    public List<Room> rooms = new ArrayList<Room>();
    /**
     * Holds one entry per distinct holder bound; DeleteRoomCallback drops entries whose roomCode
     * matches a deleted room.
     */
    public List<RoomRowHolder> holders = new ArrayList<RoomRowHolder>();
    private int rowLayoutId;

    public ChatRoomAdapter(B00_DFMainActivity activity, ChatFragment owner) {
        super(activity, R.layout.b261_chat_list_row);
        this.activity = activity;
        this.owner = owner;
        // getView inflates rowLayoutId itself instead of relying on the base class's row layout.
        this.rowLayoutId = R.layout.b261_chat_list_row;
    }
}
