/*
 * Wraps a count and a list of invited users. The count is set apart from the list, so it need not
 * equal list.size().
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 我邀请的用户列表
 */
public class InviteListEntity {

    private int count;
    private List<InviteDataEntity> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<InviteDataEntity> getList() {
        return list;
    }

    public void setList(List<InviteDataEntity> list) {
        this.list = list;
    }
}
