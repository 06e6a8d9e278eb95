/*
 * Lets DbUtils store and load a bean without knowing its columns.
 */
package com.brinevik.xyb.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 数据库表格创建的接口
 */
public interface Dbable {

     /**
      * Keys must be column names of the table that getTableName returns.
      */
     public ContentValues getContentValues();

     /**
      * 把查询到的数据封装成对象
      * @param cursor
      */
     public void setValues(Cursor cursor);

     public String getTableName();

}
