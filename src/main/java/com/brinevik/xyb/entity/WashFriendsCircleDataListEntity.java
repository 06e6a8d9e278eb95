/*
 * Pairs an int count with one WashFriendsCircleEntity from the ui.find.bean package.
 */
package com.brinevik.xyb.entity;

import com.brinevik.xyb.ui.find.bean.WashFriendsCircleEntity;

/**
 * A count plus one result object.
 */
public class WashFriendsCircleDataListEntity {

    /**
     * Independent of result; because result is a single object, count is not derived from it and
     * must be set on its own.
     */
    private int count;
    private WashFriendsCircleEntity result;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public WashFriendsCircleEntity getResult() {
        return result;
    }

    public void setResult(WashFriendsCircleEntity result) {
        this.result = result;
    }

}
