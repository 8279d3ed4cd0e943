package kr.co.elvotra.dfon.message.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 던파톡 로컬 DB. One instance for the process, shared by RoomDao, MessageDao and JsonCacheDao.
 */
public class DnfAppDatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "DnfApp.db";
	private static final int DATABASE_VERSION = 1;

	private static DnfAppDatabaseHelper instance = null;

	private DnfAppDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public synchronized static DnfAppDatabaseHelper getInstance(Context context) {
		return instance==null?instance=new DnfAppDatabaseHelper(context.getApplicationContext()):instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps the SQLITE_SEQUENCE rows that the DAOs' truncate resets.
		db.execSQL("CREATE TABLE TB_ROOM ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, room_code TEXT, "
				+ "server TEXT, charac_no TEXT, charac_name TEXT, charac_job TEXT, charac_job_image TEXT, "
				+ "charac_grow_type TEXT, charac_level INTEGER, "
				+ "guest_server TEXT, guest_no TEXT, guest_name TEXT, guest_job TEXT, guest_job_image TEXT, "
				+ "guest_grow_type TEXT, guest_level INTEGER, "
				+ "new_message INTEGER, last_update INTEGER)");
		db.execSQL("CREATE TABLE TB_MESSAGE ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, no INTEGER, room_id INTEGER, _status INTEGER, "
				+ "server TEXT, charac_no TEXT, message TEXT, _time INTEGER)");
		db.execSQL("CREATE TABLE TB_JSON_CACHE (_id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 첫 버전: 변경 없음
	}

	/**
	 * 조회. The caller closes the cursor.
	 */
	public Cursor get(String sql) {
		return getReadableDatabase().rawQuery(sql, null);
	}

	/**
	 * @return the new row's _id, or -1 when the row was not written
	 */
	public long insert(String table, ContentValues values) {
		return getWritableDatabase().insert(table, null, values);
	}

	/**
	 * Updates the row whose _id is id.
	 */
	public int update(String table, ContentValues values, long id) {
		return getWritableDatabase().update(table, values, "_id = ?", new String[]{String.valueOf(id)});
	}

	/**
	 * @param where an empty clause deletes every row
	 */
	public int delete(String table, String where) {
		return getWritableDatabase().delete(table, where, null);
	}

	public int delete(String table, long id) {
		return getWritableDatabase().delete(table, "_id = ?", new String[]{String.valueOf(id)});
	}
}
