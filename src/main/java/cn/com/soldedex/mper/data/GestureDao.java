/*
 * Keeps one lock record per phone number in the SQLite table gusture_info, through a database
 * handle held in static state and shared by every instance. init must run first to open that
 * handle, since every other method uses it directly. queryCursor builds the read and queryByPhone
 * turns its first row into a SkipClickListener whose title holds the phone and content the lock
 * value. exists and isLockEnabled both answer from queryByPhone, while insert, update and delete
 * key on the mobilePhone column.
 */
package cn.com.soldedex.mper.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.soldedex.mper.activity.lock.dialog.SkipClickListener;

public class GestureDao {
	private static GestureDao instance;
	private static GestureDbHelper dbHelper;
	private static SQLiteDatabase database;

	/**
	 * Whichever object comes back, its methods act on the same static database, so instances are
	 * interchangeable.
	 */
	public static GestureDao getInstance() {
		if (GestureDao.instance == null)
			return new GestureDao();
		return instance;
	}

	/**
	 * Exceptions while opening are swallowed and database keeps its previous value, null on a
	 * first call, so a failed open only shows when a later method uses it.
	 */
	public static void init(Context context) {
		try {
			dbHelper = new GestureDbHelper(context);
			database = dbHelper.getWritableDatabase();
		} catch (Exception e) {
		}

	}

	/**
	 * Returns the number of rows removed, zero when the phone has no record.
	 */
	public int deleteByPhone(String phone) {
		return database.delete("gusture_info", "mobilePhone = ?",
				new String[] { String.valueOf(phone) });
	}

	public long insertLock(SkipClickListener lockInfo) {
		ContentValues cValues = new ContentValues();
		cValues.put("mobilePhone", lockInfo.getTitle());
		cValues.put("lock", lockInfo.getContent());
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		long rowId = database.insert("gusture_info", null, cValues);
		return rowId;
	}

	public int updateLock(SkipClickListener lockInfo) {
		ContentValues cValues = new ContentValues();
		cValues.put("lock", lockInfo.getContent());
		// Only the lock column changes; the result is the count of rows matched by phone, zero
		// when no record exists.
		int raw = database.update("gusture_info", cValues,
				"mobilePhone = ?", new String[] { lockInfo.getTitle() });

		return raw;
	}

	public SkipClickListener queryByPhone(String phone) {
		SkipClickListener lockInfo = null;
		Cursor cursor = null;
		try {
			cursor = queryCursor(phone);
			// Only the first matching row is read, so with duplicate phone rows the others are
			// ignored.
			if (cursor.moveToNext()) {
				lockInfo = new SkipClickListener();
				lockInfo.setTitle(cursor.getString(cursor.getColumnIndex("mobilePhone")));
				lockInfo.setContent(cursor.getString(cursor.getColumnIndex("lock")));
			}
		} catch (Exception e) {
			// On an error the partly filled object, or null, is returned, and finally still closes
			// the cursor.
			return lockInfo;
		} finally {
			 if (cursor != null)
			 cursor.close();
		}

		return lockInfo;
	}

	public Cursor queryCursor(String phone) {

		String sql = "SELECT * FROM gusture_info";
		String temp = "";
		String[] selectionArgs = null;

		// An empty phone adds no filter and selects every row; a null phone is bound as the text
		// "null" by String.valueOf.
		if (!"".equals(phone)) {
			temp += " where mobilePhone=?";
			selectionArgs = new String[] { String.valueOf(phone) };
		}

		sql += temp;

		Cursor cursor = database.rawQuery(sql, selectionArgs);

		return cursor;
	}
	
	public boolean isLockEnabled(String phone){
		boolean isEnable=false;
		try {
			SkipClickListener gusture_info = queryByPhone(phone);
			if(gusture_info != null){
				// Any stored lock value other than "3" counts as enabled; no row, a null content
				// or a failed query all leave false.
				if(!gusture_info.getContent().equals("3")){
					isEnable = true;
				}
			}
		} catch (Exception e) {
			//数据库查询异常
		}
		
		return isEnable;
	}
	public boolean exists(String phone){
		SkipClickListener user = queryByPhone(phone);
		return user!=null;
	}
}
