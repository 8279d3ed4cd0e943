package kr.co.elvotra.dfon.message.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 *  경매장 아이템 이름 목록 Dao. The list is kept as one JSON row in TB_JSON_CACHE.
 */
public class JsonCacheDao {

	private static DnfAppDatabaseHelper db		= null;
	private static JsonCacheDao instance		= null;

	private JsonCacheDao(Context context) { db = DnfAppDatabaseHelper.getInstance(context); }

	public synchronized static JsonCacheDao getInstance(Context context) { return instance==null?instance=new JsonCacheDao(context):instance; }

	/**
	 * 기존 목록 교체
	 * @param list item names
	 */
	public void replace(ArrayList<String> list) {
		db.delete("TB_JSON_CACHE", "");
		ContentValues insertValues = new ContentValues();
		insertValues.put("json", new Gson().toJson(list));
		if (db.insert("TB_JSON_CACHE", insertValues) < 0) {
			throw new SQLException("Fail At Insert");
		}
	}

	/**
	 * 저장된 목록. Empty when nothing is stored.
	 */
	public ArrayList<String> find() {
		ArrayList<String> list = null;
		Cursor cursor = null;
		try {
			cursor = db.get("SELECT json FROM TB_JSON_CACHE ORDER BY _id DESC LIMIT 1");
			if (cursor.moveToFirst()) {
				list = new Gson().fromJson(cursor.getString(0), new TypeToken<ArrayList<String>>(){}.getType());
			}
		} catch (SQLException e) {
			// 조회 실패는 무시
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return list == null ? new ArrayList<String>() : list;
	}
}
