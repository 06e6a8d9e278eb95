/*
 * Holds a recharge offer list: an agreement URL, a count and the RechargeEntity rows.
 */
package com.brinevik.xyb.entity;

import java.util.List;

public class RechargeListEntity {

    /**
     * agreementUrl : www.baidu.com
     * count : 3
     * rows : [{"amount":100,"desc":"100金币","price":100,"sales":0},{"amount":200,"desc":"200金币","price":200,"sales":0},{"amount":300,"desc":"300金币","price":300,"sales":0}]
     */

    private String agreementUrl;
    /**
     * Stored apart from rows and never computed from it; in the sample, count is 3 and rows has
     * three entries, so keeping the two in step is up to whoever sets them.
     */
    private int count;
    private List<RechargeEntity> rows;

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RechargeEntity> getRows() {
        return rows;
    }

    public void setRows(List<RechargeEntity> rows) {
        this.rows = rows;
    }

}
