/*
 * Holds one skill tag with its id, its name and a mutable selection flag. The same object can be
 * toggled in place without being rebuilt.
 */
package com.brinevik.xyb.entity;

/**
 * 技能标签
 */
public class SkillTagEntity {

    private long id;
    private String tagName;
    /**
     * checked defaults to false, so a newly made tag starts unselected until setChecked(true) is
     * called.
     */
    private boolean checked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
