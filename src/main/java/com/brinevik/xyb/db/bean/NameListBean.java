/*
 * Maps one row of the single-column name table to and from a Dbable object. getContentValues
 * builds the row to write, and setValues fills the object from a cursor.
 */
package com.brinevik.xyb.db.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.brinevik.xyb.db.Dbable;
import com.brinevik.xyb.ui.find.bean.CityBean;

public class NameListBean implements Dbable,Comparable<CityBean>{

     public static final String TABLENAME = "name";
     public static final String CREATETABLE = "create table if not exists name (name text(10));";

     private String name;

     public NameListBean(){}

     public NameListBean(String name){
          this.name = name;
     }


     public String getName() {
          return name;
     }

     public void setName(String name) {
          this.name = name;
     }



     @Override
     public ContentValues getContentValues() {
          ContentValues values = new ContentValues();
          values.put("name", name);
          return values;
     }


     @Override
     public void setValues(Cursor cursor) {
          // Reads column 0, so any query used here must put name as its first column.
          this.name = cursor.getString(0);
     }


     @Override
     public int compareTo(CityBean another) {
          // Always returns 0, so every CityBean ranks equal and a stable sort keeps the order it
          // was given.
          return 0;
     }

     @Override
     public String getTableName() {
          return TABLENAME;
     }

}
