/*
 * Stores one metadata row per cached image in a SQLite table owned by this helper. The database
 * file and the table share one name, built from the mode name followed by the cache name. Callers
 * get the connection from getSQLiteDatabase and pass it to each query method, and rows are matched
 * on cache_url. Writes report failure by returning false instead of throwing, while reads return
 * null when nothing matches.
 */
package cc.ralnenex.cache.image;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * sqlite localdb client
 */
public class DBClient extends SQLiteOpenHelper {

	/**
	 * Table name, which is also the database file name, e.g. "img" + "thumbs" gives "imgthumbs".
	 */
	private String modeName;

	public DBClient(Context context,String modeName,String cachename) {
		// Schema version 1 is passed to the superclass, so the helper creates the table in
		// onCreate and never runs an upgrade step.
		super(context,new StringBuilder(modeName).append(cachename).toString(), null, 1);
		this.modeName=new StringBuilder(modeName).append(cachename).toString();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table name is concatenated into the SQL, so it must be a valid SQLite identifier.
		// "if not exists" leaves an existing table and its rows unchanged.
		String sql = "create table if not exists " + modeName
				+ "  (_id integer primary key autoincrement,"
				+ "cache_url text, create_time integer, "
				+ "usetimes integer,cache_filename varchar(100),"
				+ "cache_size integer)";
		db.execSQL(sql);
		Log.w("backav", "数据库表被创建");
	}

	/**
	 * Does nothing; the version passed to the superclass is 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * insert a CacheInfo into db
	 * 
	 * @param cacheInfo
	 * @param db
	 * @return true on success
	 */
	boolean insert(CacheInfo cacheInfo, SQLiteDatabase db) {

		try {
			
			// The URL is stored as its toString() text, which is the same string select and delete
			// later match against in cache_url.
			db.execSQL("insert into "
					+ modeName
			+ "(cache_url,create_time,usetimes,cache_filename,cache_size) values (?,?,?,?,?)",
			new Object[]{cacheInfo.getUrl().toString() ,cacheInfo.getCreatTime() ,cacheInfo.getUseTimes() ,cacheInfo.getFileName() ,cacheInfo.getFileSize()});

		} catch (SQLException e) {
			// An SQLException is printed and reported as false, so callers must check the return
			// value.
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * update the useTimes by the special cache_url
	 * 
	 * @param usetimes
	 * @param cache_filename the cache_url
	 * @param db
	 * @return
	 */
	boolean updateUseTimes(int usetimes, String cache_filename, SQLiteDatabase db) {
		try {
			// Despite the parameter name, the value is compared with cache_url, so callers must
			// pass the URL string.
			db.execSQL("update " + modeName + " set usetimes=? where cache_url=?",
					new Object[]{usetimes, cache_filename});
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * update the createTime by the special cache_url
	 * 
	 * @param createTime
	 * @param cache_url
	 * @param db
	 * @return
	 */
	boolean updateCreateTime(long createTime, String cache_url,
			SQLiteDatabase db) {
		try {
			db.execSQL("update " + modeName + " set create_time=? where cache_url=?",
					new Object[] { createTime, cache_url });
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * update the UseTimes by the not in of cache_url
	 * 
	 * @param usetimes
	 * @param cache_url
	 * @param db
	 * @return
	 */
	boolean updateOther(int usetimes, String cache_url, SQLiteDatabase db) {
		try {
			// A single bound value inside "not in(?)" is one literal, so this sets usetimes on
			// every row whose cache_url differs from it.
			db.execSQL("update " + modeName
					+ " set usetimes=? where cache_url not in(?)",
					new Object[] {usetimes, cache_url});
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * select a ImageCache by the special cache_url
	 * 
	 * @param cache_filename the cache_url
	 * @param db
	 * @return
	 */
	CacheInfo select(String cache_filename, SQLiteDatabase db) {
		CacheInfo cacheInfo = null;
		String sql = "select cache_url,create_time,usetimes,cache_filename,cache_size from "
				+ modeName + " where cache_url=?";
		// String.valueOf turns a null argument into the text "null", which then matches no normal
		// URL.
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(cache_filename) });
		if (cursor != null && cursor.getCount() > 0) {
			try {
				// Only the first matching row is read; if the same URL was inserted twice, the
				// later rows are ignored.
				cursor.moveToFirst();
				cacheInfo = new CacheInfo();
				cacheInfo.setUrl(new URL(cursor.getString(0)));
				cacheInfo.setCreatTime(cursor.getLong(1));
				cacheInfo.setUseTimes(cursor.getInt(2));
				cacheInfo.setFileName(cursor.getString(3));
				cacheInfo.setFileSize(cursor.getLong(4));
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		if(cursor!=null){
		cursor.close();
		}
		// Null when no row matches.
		return cacheInfo;
	}

	/**
	 * delete a record by the url from db
	 * 
	 * @param cache_url
	 * @param db
	 */
	boolean delete(String cache_url, SQLiteDatabase db) {
		
		try {
			// Removes every row with this URL, including duplicates.
			db.execSQL("delete from " + modeName + " where cache_url=?",
					new Object[] { cache_url });
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
		
	}

	/**
	 * delete all records from db.
	 */
	boolean deleteAll(SQLiteDatabase db) {
		
		try {
			db.execSQL("delete from " + modeName);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
		
	}

	/**
	 * select all records from db
	 * 
	 * @param db
	 * @return
	 */
	List<CacheInfo> selectAll(SQLiteDatabase db) {
		
		// Stays null, not an empty list, when the table has no rows.
		List<CacheInfo> cacheInfos = null;
		Cursor cursor = db
				.rawQuery(
						"select cache_url,create_time,usetimes,cache_filename,cache_size from "
								+ modeName, null);

		if (cursor != null && cursor.getCount() > 0) {
			cacheInfos = new ArrayList<CacheInfo>();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CacheInfo cacheInfo = new CacheInfo();
				try {
					cacheInfo.setUrl(new URL(cursor.getString(0)));
					cacheInfo.setCreatTime(cursor.getLong(1));
					cacheInfo.setUseTimes(cursor.getInt(2));
					cacheInfo.setFileName(cursor.getString(3));
					cacheInfo.setFileSize(cursor.getLong(4));
					cacheInfos.add(cacheInfo);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				cursor.moveToNext();
			}

		}
		if (cursor != null) {
			cursor.close();
		}
		return cacheInfos;
	}
	
	/**
	 * Returns the helper's writable connection, which callers pass into the query methods above.
	 */
	SQLiteDatabase getSQLiteDatabase(){
		SQLiteDatabase sql= this.getWritableDatabase();
		while(sql.isDbLockedByCurrentThread()){
			Log.w("ImageUtils DBClient", "isDbLockedByCurrentThread==true");
		}
		return sql;
	}

}
