/*
 * Page wrapper: count stays the server's total across all pages, so comparing it with the number
 * of rows loaded so far tells a caller whether another page exists.
 */
package com.brinevik.xyb.ui.find.bean;

import java.util.List;

/**
 * One page of recruit posts; count is the server's total over all pages.
 */
public class RecruitListEntity {

    private int count;
    private List<EquipmentTransferEntity> rows;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<EquipmentTransferEntity> getRows() {
        return rows;
    }

    public void setRows(List<EquipmentTransferEntity> rows) {
        this.rows = rows;
    }
}
