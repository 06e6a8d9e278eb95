/*
 * Types its list as ArrayList rather than List, so setList accepts only ArrayList instances, and
 * the list is kept by reference.
 */
package com.brinevik.xyb.entity;

import java.util.ArrayList;

/**
 * 邀请规则
 */
public class RuleListEntity {

    private ArrayList<RuleEntity> list;

    public ArrayList<RuleEntity> getList() {
        return list;
    }

    public void setList(ArrayList<RuleEntity> list) {
        this.list = list;
    }
}
