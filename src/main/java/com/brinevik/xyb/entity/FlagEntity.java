/*
 * Bundles an id, a result text and a boolean flag. The three are independent and default to 0,
 * null and false.
 */
package com.brinevik.xyb.entity;

/**
 * 结果标记
 */
public class FlagEntity {

    private long id;
    private String result;
    private boolean flag;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
