/*
 * Holds four int order counters, for orders waiting to be paid, shipped, received and commented
 * on, each 0 until its setter runs.
 */
package com.brinevik.xyb.entity;

/**
 * 订单状态bean
 */
public class OrderInfo {


    /**
     * waitCommentCount : 0
     * waitPayCount : 0
     * waitReceiveCount : 0
     * waitShipCount : 0
     */

    private int waitCommentCount;
    /**
     * The counters are independent and no total is kept, so a caller wanting one must add all
     * four, e.g. 1 + 0 + 2 + 0 = 3.
     */
    private int waitShipCount;
    private int waitReceiveCount;
    private int waitPayCount;

    public int getWaitCommentCount() {
        return waitCommentCount;
    }

    public void setWaitCommentCount(int waitCommentCount) {
        this.waitCommentCount = waitCommentCount;
    }

    public int getWaitShipCount() {
        return waitShipCount;
    }

    public void setWaitShipCount(int waitShipCount) {
        this.waitShipCount = waitShipCount;
    }

    public int getWaitReceiveCount() {
        return waitReceiveCount;
    }

    public void setWaitReceiveCount(int waitReceiveCount) {
        this.waitReceiveCount = waitReceiveCount;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
    }
}
