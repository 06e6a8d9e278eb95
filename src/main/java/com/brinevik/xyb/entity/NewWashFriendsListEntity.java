/*
 * Wraps NewWashFriendsEntity items in rows; rows stays null until setRows runs, and getRows
 * returns that same list object.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 新洗友消息列表 (xyb/xybCircle/getNewCircle): one page of messages.
 */
public class NewWashFriendsListEntity {

    private List<NewWashFriendsEntity> rows;

    public List<NewWashFriendsEntity> getRows() {
        return rows;
    }

    public void setRows(List<NewWashFriendsEntity> rows) {
        this.rows = rows;
    }
}
