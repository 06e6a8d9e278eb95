/*
 * Holds a single boolean that is false until set; the accessor follows the isX naming used for
 * boolean properties.
 */
package com.brinevik.xyb.entity;

/**
 * 是否有新的求助贴 (xyb/xybPost/isNew)
 */
public class ResultBooleanEntity {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
