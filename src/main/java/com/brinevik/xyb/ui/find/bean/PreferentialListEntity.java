/*
 * Holds two lists of PreferentialEntity, a valid one and an invalid one, each alongside its own
 * count and exposed through getters and setters.
 */
package com.brinevik.xyb.ui.find.bean;

import java.util.ArrayList;

public class PreferentialListEntity {
    /**
     * Both counts are separate fields and are not derived from the list sizes here.
     */
    private int invalidyCount;
    private ArrayList<PreferentialEntity> invalidyList;
    private ArrayList<PreferentialEntity> list;
    private int count;

    public int getInvalidyCount() {
        return invalidyCount;
    }

    public void setInvalidyCount(int invalidyCount) {
        this.invalidyCount = invalidyCount;
    }

    public ArrayList<PreferentialEntity> getInvalidyList() {
        return invalidyList;
    }

    public void setInvalidyList(ArrayList<PreferentialEntity> invalidyList) {
        this.invalidyList = invalidyList;
    }

    public ArrayList<PreferentialEntity> getList() {
        return list;
    }

    public void setList(ArrayList<PreferentialEntity> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
