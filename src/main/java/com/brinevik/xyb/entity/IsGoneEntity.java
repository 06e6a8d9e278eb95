/*
 * Holds two strings, new_one and new_two, each null until set; the accessors keep the underscore
 * names, as in getNew_one and setNew_two.
 */
package com.brinevik.xyb.entity;

public class IsGoneEntity {
    private String new_one;
    private String new_two;

    public String getNew_one() {
        return new_one;
    }

    public void setNew_one(String new_one) {
        this.new_one = new_one;
    }

    public String getNew_two() {
        return new_two;
    }

    public void setNew_two(String new_two) {
        this.new_two = new_two;
    }
}
