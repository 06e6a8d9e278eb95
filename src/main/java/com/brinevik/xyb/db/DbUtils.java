/*
 * Runs static inserts, updates and queries for any Dbable. Each call opens the shared database
 * from DBManager, does one operation and closes it again in finally. Table names and create
 * statements are read by reflection from each bean class's static TABLENAME and CREATETABLE
 * fields. Query rows become objects through the class's no-argument constructor and setValues.
 * Exceptions are printed and swallowed, so a failure shows up only as -1, an empty or partial
 * list, or no effect.
 */
package com.brinevik.xyb.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作
 */
public class DbUtils {

	/**
	 * Taken once when the class loads, but DBManager.init must still run before the first database
	 * call.
	 */
	private static DBManager dbManager = DBManager.getInstance();
	
	/**
	 * 创建表
	 */
	public static void createTable(Class clsss){
		SQLiteDatabase db = null;
		try {
			db = dbManager.openDatabase();
			// The given class must declare a static String CREATETABLE, as AdressListBean and
			// PhoneListBean do.
			String createTabSql = (String) ReflectUtils.getStaticFieldValue(clsss, "CREATETABLE");
			db.execSQL(createTabSql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			closeDatabase(db);
		}
	}

	public static long insert(Dbable db){
		if(db == null){
			// -1 is also what SQLiteDatabase.insert returns on failure, so callers test a single
			// value.
			return -1;
		}
		long result = -1;
		SQLiteDatabase sqlite = null;
		try {
			sqlite = dbManager.openDatabase();
			result = sqlite.insert(db.getTableName(), null, db.getContentValues());
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			closeDatabase(sqlite);
		}
		return result;
	}

	/**
	 * 插入数据
	 */
	public static <T extends Dbable> void insert(List<T> list){
		if (list == null) {
			return;
		}
		SQLiteDatabase db = null;
		try {
			db = dbManager.openDatabase();
			// One transaction keeps the batch all-or-nothing for thrown exceptions: they skip
			// setTransactionSuccessful, so endTransaction rolls every row back. db.insert reports
			// a failed row as -1 instead of throwing, so such a row does not undo the others.
			db.beginTransaction();
			for (T dbable : list) {
				db.insert(dbable.getTableName(), null, dbable.getContentValues());
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			db.endTransaction();
			closeDatabase(db);
		}
	}
	
	/**
	 * 更新
	 * @param db
	 * @param where
	 */
	public static void update(Dbable db,String where){
		if (db == null) {
			return;
		}
		SQLiteDatabase sqlite = null;
		try {
			sqlite = dbManager.openDatabase();
			// where is used as the raw WHERE clause with no bound arguments, and a null where
			// updates every row in the table.
			sqlite.update(db.getTableName(), db.getContentValues(), where, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase(sqlite);
		}
	}

	/**
	 * 查询当前表格所有数据
	 * @param <T>
	 * @param cls
	 * @return	封装数据的List对象
	 */
	public static <T extends Dbable> List<T> queryAll(Class<T> cls){
		List<T> resultList = new ArrayList<T>();
		// For PhoneListBean, this builds the SQL select * from phone.
		String tableName = (String) ReflectUtils.getStaticFieldValue(cls, "TABLENAME");
		String sql = "select * from "+tableName;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbManager.openDatabase();
			cursor = db.rawQuery(sql, null);
			if(cursor != null){
				while(cursor.moveToNext()){		//遍历当前cursor
					// newInstance needs a public no-argument constructor, and both beans have one.
					T t = cls.newInstance();	//实例化需要的泛型对象
					t.setValues(cursor);		//把查到的数据封装到对象中
					resultList.add(t);			//把刚刚封装好的对象放到结果集中
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			closeDatabase(cursor, db);
		}
		return resultList;
	}

	/**
	 * 按条件查询数据
	 * @param cls
	 * @param where
	 * @return
     */
	public static <T extends Dbable> List<T> queryAll(Class<T> cls,String where){
		List<T> resultList = new ArrayList<T>();
		String tableName = (String) ReflectUtils.getStaticFieldValue(cls, "TABLENAME");
		// where is spliced in as text, so "phone = '123'" gives select * from phone where phone =
		// '123' ;.
		String sql = "select * from "+tableName + " where "+where+" ;";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = dbManager.openDatabase();
			cursor = db.rawQuery(sql, null);
			if(cursor != null){
				while(cursor.moveToNext()){		//遍历当前cursor
					T t = cls.newInstance();	//实例化需要的泛型对象
					t.setValues(cursor);		//把查到的数据封装到对象中
					resultList.add(t);			//把刚刚封装好的对象放到结果集中
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			closeDatabase(cursor, db);
		}
		return resultList;
	}


	private static void closeDatabase(SQLiteDatabase db){
		closeDatabase(null, db);
	}

	private static void closeDatabase(Cursor cursor, SQLiteDatabase db){
		if(cursor != null){
			cursor.close();
		}
		// The database itself is closed through DBManager, which skips a null one.
		dbManager.closeDatabase(db);
	}

	/**
	 * Looks for rows matching where, then hands off to update or insert. Each of those opens and
	 * closes its own database, while this query's cursor and connection stay open until finally.
	 */
	public static void saveOrUpdate(Dbable db,String where){
		String tableName = db.getTableName();
		String sql = "select * from "+tableName+ " where "+ where;
		SQLiteDatabase sqlite = null;
		Cursor cursor = null;
		try {
			sqlite = dbManager.openDatabase();
			cursor = sqlite.rawQuery(sql, null);
			// Any match, even several rows, leads to update, which rewrites every row matching
			// where.
			if (cursor != null && cursor.getCount()>0) {
				update(db, where);
			}else{
				insert(db);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDatabase(cursor, sqlite);
		}
	}

}
