/*
 * Maps one row of the single-column phone table. DbUtils reads TABLENAME and CREATETABLE by
 * reflection, writes the phone field through getContentValues, and fills it back in from a cursor
 * in setValues.
 */
package com.brinevik.xyb.db.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.brinevik.xyb.db.Dbable;
import com.brinevik.xyb.ui.find.bean.CityBean;

public class PhoneListBean implements Dbable,Comparable<CityBean>{

     public static final String TABLENAME = "phone";
     /**
      * text(11) only states a length, and SQLite does not enforce it, so longer strings are stored
      * as given.
      */
     public static final String CREATETABLE = "create table if not exists phone (phone text(11));";

     private String phone;

     /**
      * DbUtils.queryAll needs this, since it builds each result with newInstance.
      */
     public PhoneListBean(){}

     public PhoneListBean(String phone){
          this.phone = phone;
     }

     public String getPhone() {
          return phone;
     }

     public void setPhone(String phone) {
          this.phone = phone;
     }


     @Override
     public ContentValues getContentValues() {
          ContentValues values = new ContentValues();
          values.put("phone", phone);
          return values;
     }


     @Override
     public void setValues(Cursor cursor) {
          // Index 0 is the table's only column, which select * returns first.
          this.phone = cursor.getString(0);
     }


     @Override
     public int compareTo(CityBean another) {
          return 0;
     }

     @Override
     public String getTableName() {
          return TABLENAME;
     }

}
