/*
 * Stores chat rooms in TB_ROOM through the shared DnfAppDatabaseHelper and maps rows to Room
 * objects. Every finder builds a SQL string, gets a cursor from db.get, converts it with
 * setBindCursor and closes the cursor in finally; a SQLException there yields null. The single-row
 * finders return the first match or null, and findAll returns the whole table in display order.
 * insert and update stamp last_update with the current time and throw SQLException on a negative
 * helper result. getInstance must be called first, since only the constructor sets db.
 */
package kr.co.elvotra.dfon.message.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.List;

public class RoomDao {

	private static final String	CLASSNAME	= RoomDao.class.getSimpleName();
	private static DnfAppDatabaseHelper	db
			= null;
	private static RoomDao instance = null;

	private RoomDao(Context context) {
		db = DnfAppDatabaseHelper.getInstance(context);
	}

	/**
	 * Lazy singleton under the class lock; the first caller's context fixes the helper, and later
	 * contexts are ignored.
	 */
	public synchronized static RoomDao getInstance(Context context) {
		return instance==null?instance=new RoomDao(context):instance;
	}

	/**
	 * 커서 연결
	 * @param cursor Cursor
	 */
	private ArrayList<Room> setBindCursor(Cursor cursor) {
		ArrayList<Room> list = new ArrayList<Room>();
		// Reads exactly getCount rows from the first, looking each column up by name, so an empty
		// cursor gives an empty list; every column that insert writes is read back, plus _id.
		int count = cursor.getCount();
		cursor.moveToFirst();
		for (int i = 0; i < count; i++) {
			Room room = new Room();
			room.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			room.setRoomCode(cursor.getString(cursor.getColumnIndex("room_code")));
			room.setServer(cursor.getString(cursor.getColumnIndex("server")));
			room.setCharacNo(cursor.getString(cursor.getColumnIndex("charac_no")));
			room.setCharacName(cursor.getString(cursor.getColumnIndex("charac_name")));
			room.setCharacJob(cursor.getString(cursor.getColumnIndex("charac_job")));
			room.setCharacJobImage(cursor.getString(cursor.getColumnIndex("charac_job_image")));
			room.setCharacGrowType(cursor.getString(cursor.getColumnIndex("charac_grow_type")));
			room.setCharacLevel(cursor.getInt(cursor.getColumnIndex("charac_level")));
			room.setGuestServer(cursor.getString(cursor.getColumnIndex("guest_server")));
			room.setGuestNo(cursor.getString(cursor.getColumnIndex("guest_no")));
			room.setGuestName(cursor.getString(cursor.getColumnIndex("guest_name")));
			room.setGuestJob(cursor.getString(cursor.getColumnIndex("guest_job")));
			room.setGuestJobImage(cursor.getString(cursor.getColumnIndex("guest_job_image")));
			room.setGuestGrowType(cursor.getString(cursor.getColumnIndex("guest_grow_type")));
			room.setGuestLevel(cursor.getInt(cursor.getColumnIndex("guest_level")));
			room.setNewMessage(cursor.getInt(cursor.getColumnIndex("new_message")));
			room.setLastUpdate(cursor.getLong(cursor.getColumnIndex("last_update")));
			list.add(room);
			cursor.moveToNext();
		}
		return list;
	}

	/**
	 * 특정 id 로 데이터 삭제.
	 * @param id
	 */
	public void deleteById(long id) {
		// Removes the room row by _id only; MessageDao.deleteByRoomId is the call that targets the
		// room's messages.
		db.delete("TB_ROOM",
				id);
	}

	public List<Room> findAll() {

		// Two-key order: rooms with a larger new_message come first, with ties broken by the most
		// recent last_update. Example: rooms (0, t=900), (2, t=100), (1, t=500) come out in the
		// order 2, 1, 0.
		String sql = "SELECT * FROM TB_ROOM ORDER BY " +
				"new_message DESC ," + //새로운 메세지가 있는 방을 위로
				" last_update DESC " ;

		Cursor cursor = null;
		ArrayList<Room> list = null;
		try {
			cursor = db.get(sql);
			list = setBindCursor(cursor);
		} catch (SQLException e) {
			// 조회 실패는 무시
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * 서버와 캐릭터 번호, 상대 서버와 상대 캐릭터 번호로 조회.
	 * @param server
	 * @param charac_no
	 * @param guest_server
	 * @param guest_no
	 */
	public Room findByCharacNo(String server, String charac_no, String guest_server, String guest_no) {

		// Each value goes through sqlEscapeString, which wraps it in single quotes and doubles any
		// inner quote, so O'Neil becomes 'O''Neil'; all four columns must match exactly.
		String sql = "SELECT * FROM TB_ROOM"
				+ " WHERE server = " + DatabaseUtils.sqlEscapeString(server)
				+ " AND charac_no = " + DatabaseUtils.sqlEscapeString(charac_no)
				+ " AND guest_server = " + DatabaseUtils.sqlEscapeString(guest_server)
				+ " AND guest_no = " + DatabaseUtils.sqlEscapeString(guest_no);

		Cursor cursor = null;
		ArrayList<Room> list = null;
		try {
			cursor = db.get(sql);
			list = setBindCursor(cursor);
		} catch (SQLException e) {
			// 조회 실패는 무시
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		// No match and a failed query both give null; when several rows match, only the first in
		// cursor order is returned.
		if (list == null || list.size() == 0) {
			return null;
		} else {
			return list.get(0);
		}
	}

	/**
	 * id로 조회.
	 * @param id
	 */
	public Room findById(long id) {

		// The numeric id is written straight into the SQL, so it needs no quoting.
		String sql = "SELECT * FROM TB_ROOM"
				+ " WHERE _id = " + id ;

		Cursor cursor = null;
		ArrayList<Room> list = null;
		try {
			cursor = db.get(sql);
			list = setBindCursor(cursor);
		} catch (SQLException e) {
			// 조회 실패는 무시
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		if (list == null || list.size() == 0) {
			return null;
		} else {
			return list.get(0);
		}
	}

	/**
	 * 방 코드로 조회.
	 * @param roomCode
	 */
	public Room findByRoomCode(String roomCode) {

		// The room code is quoted with sqlEscapeString; like the other single-row finders, this
		// returns null on no match or on failure.
		String sql = "SELECT * FROM TB_ROOM"
				+ " WHERE room_code = "	+ DatabaseUtils.sqlEscapeString(roomCode);

		Cursor cursor = null;
		ArrayList<Room> list = null;
		try {
			cursor = db.get(sql);
			list = setBindCursor(cursor);
		} catch (SQLException e) {
			// 조회 실패는 무시
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		if (list == null || list.size() == 0) {
			return null;
		} else {
			return list.get(0);
		}
	}

	/**
	 * 새로운 대화방 추가.
	 * @param room 대화방 정보
	 */
	public long insert(Room room) {
		ContentValues insertValues = new ContentValues();

		insertValues.put("room_code", room.getRoomCode());
		insertValues.put("server", room.getServer());
		insertValues.put("charac_no", room.getCharacNo());
		insertValues.put("charac_name", room.getCharacName());
		insertValues.put("charac_job", room.getCharacJob());
		insertValues.put("charac_job_image", room.getCharacJobImage());
		insertValues.put("charac_grow_type", room.getCharacGrowType());
		insertValues.put("charac_level", room.getCharacLevel());
		insertValues.put("guest_server", room.getGuestServer());
		insertValues.put("guest_no", room.getGuestNo());
		insertValues.put("guest_name", room.getGuestName());
		insertValues.put("guest_job", room.getGuestJob());
		insertValues.put("guest_job_image", room.getGuestJobImage());
		insertValues.put("guest_grow_type", room.getGuestGrowType());
		insertValues.put("guest_level", room.getGuestLevel());

		insertValues.put("new_message", room.getNewMessage());
		// last_update always takes the current clock time here, so any value set on the Room is
		// not stored.
		insertValues.put("last_update", System.currentTimeMillis());

		// _id is left for the database to assign; a non-negative result is returned, and a
		// negative one is raised as SQLException.
		long result = db.insert("TB_ROOM", insertValues);

		if (result >= 0) {
			return result;
		} else {
			throw new SQLException("Fail At Insert");
		}

	}

	/***
	 * 데이터 초기화.
	 */
	public void truncate() {
		db.delete("TB_ROOM", "");
		// Deletes TB_ROOM's entry in SQLite's SQLITE_SEQUENCE table, where AUTOINCREMENT tracks
		// the highest issued id, so room ids start over.
		db.delete(
				"SQLITE_SEQUENCE",
				"name="
						+ DatabaseUtils.sqlEscapeString("TB_ROOM"));
	}

	/**
	 * 대화방 정보 업데이트
	 * @param room Room
	 */
	public long update(Room room) {
		// Rewrites every stored column of the row whose _id equals room.getId(), so fields left
		// unset on the Room overwrite existing values with null or 0; last_update is reset to now.
		ContentValues updateValues = new ContentValues();

		updateValues.put("room_code", room.getRoomCode());
		updateValues.put("server", room.getServer());
		updateValues.put("charac_no", room.getCharacNo());
		updateValues.put("charac_name", room.getCharacName());
		updateValues.put("charac_job", room.getCharacJob());
		updateValues.put("charac_job_image", room.getCharacJobImage());
		updateValues.put("charac_grow_type", room.getCharacGrowType());
		updateValues.put("charac_level", room.getCharacLevel());
		updateValues.put("guest_server", room.getGuestServer());
		updateValues.put("guest_no", room.getGuestNo());
		updateValues.put("guest_name", room.getGuestName());
		updateValues.put("guest_job", room.getGuestJob());
		updateValues.put("guest_job_image", room.getGuestJobImage());
		updateValues.put("guest_grow_type", room.getGuestGrowType());
		updateValues.put("guest_level", room.getGuestLevel());

		updateValues.put("new_message", room.getNewMessage());
		updateValues.put("last_update", System.currentTimeMillis());

		long result = db.update("TB_ROOM",
				updateValues, room.getId());

		if (result >= 0) {
			return result;
		} else {
			throw new SQLException("Fail At Insert");
		}
	}

	/**
	 * 새로운 메세지에 대한 정보 upadate
	 * @param room Room
	 */
	public long updateNewState(Room room) {
		// Touches only new_message and last_update and leaves the character columns alone;
		// refreshing last_update also moves the room up in findAll's order among rooms with the
		// same new_message.
		ContentValues updateValues = new ContentValues();

		updateValues.put("new_message", room.getNewMessage());
		updateValues.put("last_update", System.currentTimeMillis());

		long result = db.update("TB_ROOM",
				updateValues, room.getId());

		if (result >= 0) {
			return result;
		} else {
			throw new SQLException("Fail At Insert");
		}
	}
}
