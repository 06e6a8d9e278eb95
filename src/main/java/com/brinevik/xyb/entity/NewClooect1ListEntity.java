/*
 * Wraps the whole answer in one ResponseEntity field that is null until set; this class reads
 * nothing inside it.
 */
package com.brinevik.xyb.entity;

/**
 * 救治门店收藏列表的返回
 */
public class NewClooect1ListEntity {

    private ResponseEntity response;

    public ResponseEntity getResponse() {
        return response;
    }

    public void setResponse(ResponseEntity response) {
        this.response = response;
    }
}
