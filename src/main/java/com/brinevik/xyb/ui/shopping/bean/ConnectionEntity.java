/*
 * Wraps one connection flag; the only constructor requires it, and setConnection can change it
 * afterwards.
 */
package com.brinevik.xyb.ui.shopping.bean;

/**
 * 是否连网
 */
public class ConnectionEntity {


    public ConnectionEntity(boolean isConnection) {
        this.isConnection = isConnection;
    }

    private boolean isConnection;

    public boolean isConnection() {
        return isConnection;
    }

    public void setConnection(boolean connection) {
        isConnection = connection;
    }
}
