/*
 * Wraps a list of ProvinceEntity rows, as in the sample below; getRows hands back the stored list,
 * which is null until setRows runs.
 */
package com.brinevik.xyb.entity;

import java.util.List;

public class ProvinceListEntity {
    /**
     * rows : [{"id":"110000","name":"北京","areaType":1,"parentId":"0","addTime":"2016-10-20 14:23:49","hasXq":0}]
     */

    private List<ProvinceEntity> rows;

    public List<ProvinceEntity> getRows() {
        return rows;
    }

    public void setRows(List<ProvinceEntity> rows) {
        this.rows = rows;
    }

}
