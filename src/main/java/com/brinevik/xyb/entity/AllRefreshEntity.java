/*
 * Carries one boolean refresh flag, which must be supplied at construction because the class
 * declares no no-argument constructor.
 */
package com.brinevik.xyb.entity;

public class AllRefreshEntity {

    private boolean isRefresh;


    public AllRefreshEntity(boolean isRefresh){
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
