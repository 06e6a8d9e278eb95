/*
 * Wraps a list of CityEntity rows, as in the sample below; getRows returns the stored list itself,
 * which is null until setRows is called.
 */
package com.brinevik.xyb.entity;

import java.util.List;

public class CityListEntity {
    /**
     * rows : [{"id":"440300","name":"深圳市","areaType":2,"parentId":"440000","addTime":"2016-10-20 14:23:49","hasXq":0}]
     */

    private List<CityEntity> rows;

    public List<CityEntity> getRows() {
        return rows;
    }

    public void setRows(List<CityEntity> rows) {
        this.rows = rows;
    }

}
