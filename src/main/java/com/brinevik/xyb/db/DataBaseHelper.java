/*
 * Names the app's SQLite database and creates its three single-column tables the first time the
 * database is opened. The address and phone schemas come from the bean classes' CREATETABLE
 * constants, so DbUtils.createTable and this helper run the same statements. Because of "if not
 * exists", running them again does no harm.
 */
package com.brinevik.xyb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinevik.xyb.db.bean.AdressListBean;
import com.brinevik.xyb.db.bean.PhoneListBean;

public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "xiyitong"; // 数据库_NAME
	/**
	 * Raising this number makes the framework call onUpgrade on existing installs, and that method
	 * makes no schema changes.
	 */
	private static final int DATABASE_VERSION = 1; // 数据库版本



	public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}


	public DataBaseHelper(Context context) {
		this(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(AdressListBean.CREATETABLE);
		// The name table is created inline, not from a bean constant.
		db.execSQL("create table if not exists name (name text(10));");
		db.execSQL(PhoneListBean.CREATETABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
