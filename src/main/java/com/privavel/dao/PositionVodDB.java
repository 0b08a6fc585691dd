/*
 * Keeps playback resume positions in a separate SQLite file through SQLiteOpenHelper, each row
 * holding type, dramaid, vodid, season, episode, a key string and a position. open() lazily
 * creates the helper and writable database; get and inserDataNoreRepeat call it themselves, while
 * deleteAllData, deleteData, fetchAllData, fetchData, insertData and updateData use
 * mSQLiteDatabase directly and need open() to have run first. fetchData is the shared lookup: it
 * returns a cursor parked on the row for a dramaid and type, which the caller must close.
 */
package com.privavel.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privavel.bean.VodPositionStatus;

public class PositionVodDB {
	public static final String DB_NAME = "vodposition.db";
	public static final String DB_TABLE = "vodposition";
	// 数据库版本
	public static final int DB_VERSION = 2;

	public static final String FIELD_ID = "_id";
	public static final String FIELD_TYPE = "type";
	public static final String FIELD_DRAMAID = "dramaid";
	public static final String FIELD_VODID = "vodid";
	public static final String FIELD_SEASON = "season";
	public static final String FIELD_EPISODE = "episode";
	public static final String FIELD_KEYSTR = "keystr";
	public static final String FIELD_POSITION = "position";

	public Context mContext = null;

	/**
	 * _id is AUTOINCREMENT, which gives the table the sqlite_sequence entry that deleteAllData
	 * resets.
	 */
	public static final String DB_CREATE = "create table " + DB_TABLE + "("
			+ FIELD_ID + " integer primary key autoincrement, " + FIELD_TYPE
			+ " int, " + FIELD_DRAMAID + " int, " + FIELD_VODID + " int, "
			+ FIELD_SEASON + " int, " + FIELD_EPISODE + " int, "
			+ FIELD_KEYSTR + " varchar(255), " + FIELD_POSITION + " int)";

	public DatabaseHelper mDatabaseHelper = null;
	public SQLiteDatabase mSQLiteDatabase = null;

	// 构造函数
	public PositionVodDB(Context context) {
		mContext = context;
	}

	/**
	 * Closing the helper closes its database; nulling it makes the next open() build a fresh
	 * helper and database.
	 */
	public void close() {
		// 关闭数据库
		if (mDatabaseHelper != null) {
			mDatabaseHelper.close();
			mDatabaseHelper = null;
		}
	}

	// 删除所有记录，清空数据库表，并将表的自增长置为开始值
	public void deleteAllData() {
		try {
			mSQLiteDatabase.execSQL("DELETE FROM " + DB_TABLE);
			// Removing the sqlite_sequence entry restarts _id numbering at 1; a failure in either
			// statement is printed and otherwise ignored.
			mSQLiteDatabase.execSQL("DELETE FROM sqlite_sequence WHERE name = "
					+ "'" + DB_TABLE + "'");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除一条记录
	 */
	public boolean deleteData(int dramaid) {
		// Removes every row for the dramaid, whatever its type, and reports true if at least one
		// row went.
		return mSQLiteDatabase.delete(DB_TABLE, FIELD_DRAMAID + "=?",
				new String[] { String.valueOf(dramaid) }) > 0;
	}

	// 查找所有信息
	public Cursor fetchAllData() {
		return mSQLiteDatabase.query(DB_TABLE, new String[] { FIELD_ID,
				FIELD_TYPE, FIELD_DRAMAID, FIELD_VODID, FIELD_SEASON,
				FIELD_EPISODE, FIELD_KEYSTR, FIELD_POSITION }, null, null,
				null, null, null);
	}

	/**
	 * 根据片子id查询
	 */
	public Cursor fetchData(int dramaid, int type) throws SQLException {
		// Rows are selected by dramaid only; the type filter is applied while walking the cursor
		// below.
		Cursor mCursor = mSQLiteDatabase.query(true, DB_TABLE, new String[] {
				FIELD_ID, FIELD_TYPE, FIELD_DRAMAID, FIELD_VODID, FIELD_SEASON,
				FIELD_EPISODE, FIELD_KEYSTR, FIELD_POSITION, }, FIELD_DRAMAID
				+ "=?", new String[] { String.valueOf(dramaid) }, null, null,
				null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();

			// Stops on the first row whose type matches and returns the still-open cursor there;
			// e.g. with rows of type 1 and 2 and type 2 requested, it stops on the second row.
			// With no match the cursor is closed and null returned.
			while (!mCursor.isAfterLast()) {
				int typeget = mCursor.getInt(mCursor
						.getColumnIndex(FIELD_TYPE));
				if (typeget == type) {
					return mCursor;
				} else {
					mCursor.moveToNext();
				}
			}
			mCursor.close();
		}
		return null;
	}

	public VodPositionStatus get(int dramaid, int type, String keystr) {
		open();
		VodPositionStatus vps = new VodPositionStatus();
		Cursor cursor = fetchData(dramaid, type);
		// No row for this dramaid and type: callers get null, not an empty status.
		if (cursor == null) {
			return null;
		}
		int position = cursor.getInt(cursor.getColumnIndex(FIELD_POSITION));
		int vodid = cursor.getInt(cursor.getColumnIndex(FIELD_VODID));
		int season = cursor.getInt(cursor.getColumnIndex(FIELD_SEASON));
		int episode = cursor.getInt(cursor.getColumnIndex(FIELD_EPISODE));
		String keystrget = cursor.getString(cursor
				.getColumnIndex(FIELD_KEYSTR));
		vps.vodid = vodid;
		vps.season = season;
		vps.episode = episode;
		vps.position = position;
		vps.keystr = keystrget;
		// The cursor from fetchData is owned here, so it is closed once the values are copied out.
		cursor.close();
		return vps;
	}

	/**
	 * 根据dramaid不重复插入或更新
	 */
	public long inserDataNoreRepeat(int type, int dramaid, int vodid,
			int season, int episode, String keystr, int position) {
		open();
		Cursor cursor = fetchData(dramaid, type);
		// Inserts when no row of this dramaid and type was found; the result is then the new row
		// id, or -1 if SQLite rejected the insert.
		if (cursor == null || cursor.getCount() <= 0) {
			long data = insertData(type, dramaid, vodid, season, episode,
					keystr, position);
			if (cursor == null) {
				return data;
			} else {
				cursor.close();
				return data;
			}
		} else {
			updateData(type, dramaid, vodid, season, episode, keystr, position);
			cursor.close();
			// After an update the method reports 1, not a row id.
			return 1;
		}
	}

	// 插入记录
	public long insertData(int type, int dramaid, int vodid, int season,
			int episode, String keystr, int position) {
		ContentValues mContentValues = new ContentValues();
		mContentValues.put(FIELD_TYPE, type);
		mContentValues.put(FIELD_DRAMAID, dramaid);
		mContentValues.put(FIELD_VODID, vodid);
		mContentValues.put(FIELD_SEASON, season);
		mContentValues.put(FIELD_EPISODE, episode);
		mContentValues.put(FIELD_POSITION, position);
		mContentValues.put(FIELD_KEYSTR, keystr);
		// Passing FIELD_ID as the null-column hack only matters for empty ContentValues; all seven
		// columns are set here.
		return mSQLiteDatabase.insert(DB_TABLE, FIELD_ID, mContentValues);
	}

	// 打开数据，建立数据库连接
	public void open() {
		// Only the first call after construction or close() opens the database; later calls reuse
		// it.
		if (mDatabaseHelper == null) {
			mDatabaseHelper = new DatabaseHelper(mContext, DB_NAME, null,
					DB_VERSION);
			mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
		}
	}

	// 数据库
	private static class DatabaseHelper extends SQLiteOpenHelper {
		// 构造函数
		public DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DB_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("drop table if exists " + DB_TABLE);
			onCreate(db);
		}

	}

	// 更新记录
	public boolean updateData(int type, int dramaid, int vodid, int season,
			int episode, String keystr, int position) {
		ContentValues args = new ContentValues();
		args.put(FIELD_TYPE, type);
		args.put(FIELD_DRAMAID, dramaid);
		args.put(FIELD_VODID, vodid);
		args.put(FIELD_SEASON, season);
		args.put(FIELD_EPISODE, episode);
		args.put(FIELD_POSITION, position);
		args.put(FIELD_KEYSTR, keystr);
		// The WHERE matches dramaid alone, so every row for that dramaid, of any type, receives
		// these values, type included.
		return mSQLiteDatabase.update(DB_TABLE, args, FIELD_DRAMAID + "=?",
				new String[] { String.valueOf(dramaid) }) > 0;
	}

}
