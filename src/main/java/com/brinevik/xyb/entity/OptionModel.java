/*
 * Holds one option: an int id, a name, and an ischeck flag that starts false, read through
 * isIscheck and changed through setIscheck.
 */
package com.brinevik.xyb.entity;

/**
 * 选项
 */
public class OptionModel {

    private int id;
    private String name;
    private boolean ischeck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
