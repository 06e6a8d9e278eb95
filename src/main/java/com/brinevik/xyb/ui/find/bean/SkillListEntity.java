/*
 * Wraps the skill list; list is null until setList is called, so callers must check it before
 * iterating.
 */
package com.brinevik.xyb.ui.find.bean;

import java.util.List;

/**
 * 救治技能列表
 */
public class SkillListEntity {
    private List<SkillEntity> list;

    public List<SkillEntity> getList() {
        return list;
    }

    public void setList(List<SkillEntity> list) {
        this.list = list;
    }
}
