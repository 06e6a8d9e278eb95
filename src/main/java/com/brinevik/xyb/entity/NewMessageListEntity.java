/*
 * Wraps a list of NewMessageEntity in a field named rows, which getList and setList read and
 * write.
 */
package com.brinevik.xyb.entity;

import java.util.List;

public class NewMessageListEntity {
    private List<NewMessageEntity> rows;

    public List<NewMessageEntity> getList() {
        return rows;
    }

    public void setList(List<NewMessageEntity> list) {
        this.rows = list;
    }
}
