package kr.co.elvotra.dfon.message.chat;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kr.co.elvotra.dfon.message.data.JsonCacheDao;
import kr.co.elvotra.dfon.message.data.Message;
import kr.co.elvotra.dfon.message.data.MessageDao;
import kr.co.elvotra.dfon.message.data.Room;
import kr.co.elvotra.dfon.message.data.RoomDao;
import kr.co.elvotra.dfon.message.type.MessageType;
import kr.co.elvotra.dfon.util.StringUtils;

/**
 * 던파톡 로컬 저장소: rooms, messages and the auction item-name cache.
 */
public class ChatRepository {

	public RoomDao roomDao;
	public MessageDao messageDao;
	public JsonCacheDao jsonCacheDao;

	/**
	 * Rooms changed in memory and not yet written. pendingRooms is the same queue.
	 */
	public final List<Room> updatedRooms = new ArrayList<Room>();
	public final List<Room> pendingRooms = updatedRooms;

	public ChatRepository(Context context) {
		roomDao = RoomDao.getInstance(context);
		messageDao = MessageDao.getInstance(context);
		jsonCacheDao = JsonCacheDao.getInstance(context);
	}

	public Room getRoomById(long roomId) {
		return roomDao.findById(roomId);
	}

	/**
	 * 방 코드로 조회, 없으면 생성.
	 */
	public Room getOrCreateRoom(String roomCode) {
		Room room = findRoom(roomCode);
		return room != null ? room : createRoom(roomCode);
	}

	/**
	 * The stored room of the same two characters, else the given room itself.
	 */
	public Room findRoom(Room room) {
		Room stored = roomDao.findByCharacNo(room.getServer(), room.getCharacNo(), room.getGuestServer(), room.getGuestNo());
		return stored != null ? stored : room;
	}

	/**
	 * @return null when no room has this code
	 */
	public Room findRoom(String roomCode) {
		return roomDao.findByRoomCode(roomCode);
	}

	/**
	 * Stores a new room with only its code; the guest is filled in later from MESSAGE_INFO.
	 */
	public Room createRoom(String roomCode) {
		Room room = new Room();
		room.setRoomCode(roomCode);
		room.setId(roomDao.insert(room));
		return room;
	}

	/**
	 * Stores the room and sets its id. A room without a code that is already stored for the same
	 * two characters gives the stored room instead.
	 */
	public Room saveRoom(Room room) {
		Room stored = roomDao.findByCharacNo(room.getServer(), room.getCharacNo(), room.getGuestServer(), room.getGuestNo());
		if (stored == null) {
			room.setId(roomDao.insert(room));
		} else if (StringUtils.isNotEmpty(room.getRoomCode())) {
			room.setId(stored.getId());
			roomDao.update(room);
		} else {
			return stored;
		}
		return room;
	}

	public void updateRoom(Room room) {
		roomDao.update(room);
	}

	public void saveUpdatedRooms() {
		for (Room room : updatedRooms) {
			roomDao.update(room);
		}
		updatedRooms.clear();
	}

	public void flushPendingRooms() {
		saveUpdatedRooms();
	}

	public void clearNewMessageCount(long roomId) {
		Room room = roomDao.findById(roomId);
		if (room != null) {
			room.setNewMessage(0);
			roomDao.updateNewState(room);
		}
	}

	/**
	 * 대화 목록. With a type, the messages of that status after fromId; without, the last limit
	 * (0 = 300) messages up to fromId. A TIME row goes before the first message of each day.
	 */
	public List<Message> getChatList(long roomId, long fromId, int limit, MessageType type) {
		List<Message> messages = type != null
				? messageDao.findByPushToChatList(roomId, fromId, type)
				: messageDao.findByListToChatList(roomId, fromId, limit);
		List<Message> chatList = new ArrayList<Message>();
		if (messages == null) {
			return chatList;
		}
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
		String lastDay = null;
		if (type != null) {
			// The day of the message already shown at fromId.
			List<Message> shown = messageDao.findByListToChatList(roomId, fromId, 1);
			if (shown != null && shown.size() > 0) {
				lastDay = dayFormat.format(new Date(shown.get(0).getTime()));
			}
		}
		for (Message message : messages) {
			String day = dayFormat.format(new Date(message.getTime()));
			if (!day.equals(lastDay)) {
				Message timeRow = new Message();
				timeRow.setRoomId(roomId);
				timeRow.setStatus(MessageType.TIME);
				timeRow.setTime(message.getTime());
				chatList.add(timeRow);
				lastDay = day;
			}
			chatList.add(message);
		}
		return chatList;
	}
}
