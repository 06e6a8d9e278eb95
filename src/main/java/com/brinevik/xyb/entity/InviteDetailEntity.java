/*
 * Pairs a phone string with an int status for one invite entry.
 */
package com.brinevik.xyb.entity;

public class InviteDetailEntity {
    /**
     * The field name starts with a capital letter, so setPhone assigns it without this.
     */
    private String Phone;
    private int status;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
