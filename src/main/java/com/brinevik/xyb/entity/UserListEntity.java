/*
 * Pairs a total count with one page of UserEntity rows. The count is stored on its own rather than
 * taken from rows.size(), and the list is kept by reference.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 用户列表 (fans, follows, likes, reply authors): one page of users and the total count.
 */
public class UserListEntity {

    private int count;
    private List<UserEntity> rows;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<UserEntity> getRows() {
        return rows;
    }

    public void setRows(List<UserEntity> rows) {
        this.rows = rows;
    }
}
