/*
 * Reads and writes chat messages in the TB_MESSAGE table through one shared DnfAppDatabaseHelper.
 * Each finder builds a SQL string, runs it with db.get, turns the cursor into Message objects with
 * setBindCursor and closes the cursor in a finally block. A SQLException in a finder leaves the
 * result at null, or at 0 for the two single-value lookups. insert throws instead. Call
 * getInstance first, because only the constructor sets the static db.
 */
package kr.co.elvotra.dfon.message.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.List;

import kr.co.elvotra.dfon.message.type.MessageType;

/**
 *  메세지 Dao
 */
public class MessageDao{

	private static final String 	CLASSNAME	= MessageDao.class.getSimpleName();
	private static DnfAppDatabaseHelper db		= null;
	private static MessageDao instance			= null;

	private MessageDao(Context context) { db = DnfAppDatabaseHelper.getInstance(context); }

	/**
	 * Lazy singleton under the class lock: the first call creates the instance and takes db from
	 * its context, and every later call returns that same instance whatever context it passes.
	 */
	public synchronized static MessageDao getInstance(Context context) { return instance==null?instance=new MessageDao(context):instance; }

	/**
	 * 커서 연결
	 * @param c Cursor
	 */
	private ArrayList<Message> setBindCursor(Cursor c) {
		ArrayList<Message> messages = new ArrayList<>();
		
		// Walks exactly getCount rows from the first one, so an empty cursor gives an empty list
		// rather than null; each column is looked up by name on every row.
		int l = c.getCount();
		c.moveToFirst();
		
		for(int i=0;i<l;i++) {
            Message message = new Message();
            message.setId(c.getInt(c.getColumnIndex("_id")));
            message.setRoomId(c.getInt(c.getColumnIndex("room_id")));
            message.setStatus(c.getInt(c.getColumnIndex("_status")));
            message.setCharacServer(c.getString(c.getColumnIndex("server")));
            message.setCharacNo(c.getString(c.getColumnIndex("charac_no")));
            message.setMessage(c.getString(c.getColumnIndex("message")));
            message.setTime(c.getLong(c.getColumnIndex("_time")));
            messages.add(message);
			c.moveToNext();
		}
		return messages;
	}

    /**
     * 방 번호로 메세지 삭제
     * @param room_id
     */
    public void deleteByRoomId(long room_id){ db.delete("TB_MESSAGE", "room_id = "+room_id); }

	/**
	 * 대화방 메세지 리스트 가지고 오기.
	 * @param room_id
	 * @param id
	 * @param limit 0 이면 300
	 */
	public List<Message> findByListToChatList(long room_id, long id, int limit){

        // The inner query takes the newest rows at or below id, newest first, capped at limit or
        // at 300 when limit is 0; the outer query turns them back to ascending _id. Example: ids 1
        // to 500, id 450, limit 0 gives rows 151 to 450 in order.
        String sql = "SELECT * FROM (SELECT * FROM TB_MESSAGE WHERE  room_id = "+
                room_id+" AND _id <= "+id+ " ORDER BY _id DESC LIMIT "+(limit==0?300:limit)+") ORDER BY _id";

		Cursor cursor = null;
		ArrayList<Message> list = null;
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
     * 메세지 마지막 번호
     * @param room_id
     */
    public long findByMessageLastId(long room_id) {

        String sql = "SELECT * FROM TB_MESSAGE WHERE  room_id = " +
                        room_id + " ORDER BY _id DESC LIMIT 1";

        Cursor cursor = null;
        ArrayList<Message> list = null;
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

        // Latest _id in the room, or 0 when the room has no rows or the query failed, so 0 also
        // stands for no message.
        return list != null && list.size() > 0 ? list.get(0).getId():0;
    }

    /**
     * 메세지 마지막 시간
     * @param room_id
     */
    public long findByMessageLastTime(long room_id) {

        // Ordered by _time rather than _id, so this row can differ from the one
        // findByMessageLastId picks when times are not in id order.
        String sql = "SELECT * FROM TB_MESSAGE WHERE  room_id = " +
                room_id + " ORDER BY _time DESC LIMIT 1";

        Cursor cursor = null;
        ArrayList<Message> list = null;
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

        return list != null && list.size() > 0 ? list.get(0).getTime():0;
    }

    /**
     * 특정 상태의 새 메세지 리스트 가지고 오기.
     * @param room_id
     * @param id
     * @param code
     */
    public List<Message> findByPushToChatList(long room_id, long id, MessageType code){

        // Returns only rows newer than id that carry the given status code, oldest first; code
        // must be non-null since its code field is read here.
        String sql = "SELECT * FROM TB_MESSAGE WHERE  room_id = "+
                    room_id+" AND _id > "+id+" AND " +
                    "_status = "+code.code+" ORDER BY _id";

        Cursor cursor = null;
        ArrayList<Message> list = null;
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
     * 새로운 메세지 추가.
     * @param message 메세지
     */
    public long insert(Message message){

        ContentValues insertValues = new ContentValues();
        insertValues.put("no", message.getNo());
        insertValues.put("room_id", message.getRoomId());
        insertValues.put("_status", message.getStatus().code);
        insertValues.put("server", message.getCharacServer());
        insertValues.put("charac_no", message.getCharacNo());
        insertValues.put("message", message.getMessage());
        insertValues.put("_time", message.getTime());

        // _id is left for the database to assign; a non-negative result is returned, and a
        // negative one is raised as SQLException instead of being swallowed as in the finders.
        long result = db.insert("TB_MESSAGE", insertValues);

        if (result >= 0) {
            return result;
        }
        throw new SQLException("Fail At Insert");
    }

    /***
     * 데이터 초기화.
     */
    public void truncate() {
        db.delete("TB_MESSAGE", "");
        // Removes TB_MESSAGE's entry from SQLite's SQLITE_SEQUENCE table, where AUTOINCREMENT
        // keeps the highest issued id, so ids start over; sqlEscapeString quotes the name as a
        // string literal.
        db.delete("SQLITE_SEQUENCE", "name=" + DatabaseUtils.sqlEscapeString("TB_MESSAGE"));
    }
}
