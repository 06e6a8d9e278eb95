/*
 * Holds one reward amount as the string monty plus a selection flag; Serializable lets instances
 * go through Java serialization.
 */
package com.brinevik.xyb.entity;

import java.io.Serializable;

/*
赏金的实体类
 */
public class RewardEntity implements Serializable{
    private String monty;
    /**
     * Starts false, so a fresh entry is unselected.
     */
    private boolean isChoose = false;
    public String getMonty() {
        return monty;
    }

    public void setMonty(String monty) {
        this.monty = monty;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
