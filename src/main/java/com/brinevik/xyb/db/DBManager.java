/*
 * Hands out one shared DBManager that lazily builds a single DataBaseHelper and opens writable
 * databases from it. init must store a Context before the first openDatabase or getDatabaseHelper,
 * because the helper is built from that stored context.
 */
package com.brinevik.xyb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/*
 * 数据库管理
 */
public class DBManager {

	private static DBManager dBManager;
	private DataBaseHelper helper;
	private static Context mContext;
	
	private DBManager(){
	}
	
	public static DBManager getInstance(){
		if(dBManager == null){
			dBManager = new DBManager();
		}
		return dBManager;
	}
	
	public static void init(Context c){
		mContext = c;
	}
	
	/**
	 * 关闭数据库
	 */
	public void closeDatabase(SQLiteDatabase db){
		if (db != null) {
			db.close();
		}
	}

	/**
	 * 打开数据库
	 */
	public SQLiteDatabase openDatabase(){
		// On the first open, the framework runs DataBaseHelper.onCreate, which creates the tables.
		return getDatabaseHelper().getWritableDatabase();
	}
	
	public DataBaseHelper getDatabaseHelper(){
		if(helper == null){
			helper = new DataBaseHelper(mContext);		
		}
		return helper;
	}
	

}
