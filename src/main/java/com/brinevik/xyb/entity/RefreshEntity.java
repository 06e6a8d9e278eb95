/*
 * Carries a refresh flag together with a content string and an int isType; the flag is set at
 * construction, while content and isType stay null and 0 until set.
 */
package com.brinevik.xyb.entity;

public class RefreshEntity {

    private boolean isRefresh;
    private String content; //接收到的内容
    private int isType;

    public int getIsType() {
        return isType;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    /**
     * The only constructor, so every instance needs a flag up front.
     */
    public RefreshEntity(boolean isRefresh){
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
