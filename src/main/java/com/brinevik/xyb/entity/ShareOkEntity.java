/*
 * Holds three independent boolean flags, isOk, isDefectsOk and isNull, each false until set.
 */
package com.brinevik.xyb.entity;

public class ShareOkEntity {
    private boolean isOk;
    private boolean isDefectsOk;
    private boolean isNull;

    public boolean isNull() {
        return isNull;
    }

    /**
     * The parameter is named aNull because null is a reserved word in Java.
     */
    public void setNull(boolean aNull) {
        isNull = aNull;
    }

    public boolean isDefectsOk() {
        return isDefectsOk;
    }

    public void setDefectsOk(boolean defectsOk) {
        isDefectsOk = defectsOk;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }
}
