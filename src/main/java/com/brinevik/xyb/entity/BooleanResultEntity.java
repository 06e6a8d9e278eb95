/*
 * Carries only a list of UserEntity rows and no boolean; rows stays null until it is set.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 删除类接口的返回结果
 */
public class BooleanResultEntity {

    private List<UserEntity> rows;

    public List<UserEntity> getRows() {
        return rows;
    }

    public void setRows(List<UserEntity> rows) {
        this.rows = rows;
    }
}
