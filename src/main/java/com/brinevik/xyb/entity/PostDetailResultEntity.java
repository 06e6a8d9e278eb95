/*
 * Wraps one PostDetailEntity under the name result, null until setResult is called.
 */
package com.brinevik.xyb.entity;

public class PostDetailResultEntity {

    private PostDetailEntity result;

    public PostDetailEntity getResult() {
        return result;
    }

    public void setResult(PostDetailEntity result) {
        this.result = result;
    }
}
