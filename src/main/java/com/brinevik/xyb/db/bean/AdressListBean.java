/*
 * Maps one row of the single-column address table. DbUtils reads TABLENAME and CREATETABLE by
 * reflection, writes the address field through getContentValues, and fills it back in from a
 * cursor in setValues.
 */
package com.brinevik.xyb.db.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.brinevik.xyb.db.Dbable;
import com.brinevik.xyb.ui.find.bean.CityBean;

public class AdressListBean implements Dbable,Comparable<CityBean>{

     public static final String TABLENAME = "address";
     public static final String CREATETABLE = "create table if not exists address (address text(50));";

     private String address;

     /**
      * DbUtils.queryAll needs this, since it builds each result with newInstance.
      */
     public AdressListBean(){}

     public AdressListBean(String address){
          this.address = address;
     }


     public String getAddress() {
          return address;
     }

     public void setAddress(String address) {
          this.address = address;
     }



     @Override
     public ContentValues getContentValues() {
          ContentValues values = new ContentValues();
          values.put("address", address);
          return values;
     }


     @Override
     public void setValues(Cursor cursor) {
          // Index 0 is the only column, so this expects select * to return address first.
          this.address = cursor.getString(0);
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
