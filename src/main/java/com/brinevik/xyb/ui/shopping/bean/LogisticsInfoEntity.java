/*
 * Holds one package's carrier name, tracking number and track records as received, with no logic.
 * RecordBean carries each record's text and time as strings.
 */
package com.brinevik.xyb.ui.shopping.bean;

import java.util.List;

/**
 * 一个品牌包裹的物流(mall/child/express): 物流公司、单号和轨迹, 最新的一条在最前
 */
public class LogisticsInfoEntity {
    private String expressName;
    private String trackingNumber;
    /**
     * recordSet stays null when the field is absent, so check it before iterating. Its order is
     * kept as received and is not sorted here.
     */
    private List<RecordBean> recordSet;

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public List<RecordBean> getRecordSet() {
        return recordSet;
    }

    public void setRecordSet(List<RecordBean> recordSet) {
        this.recordSet = recordSet;
    }

    /**
     * 一条物流轨迹: 内容和时间
     */
    public static class RecordBean {
        private String recordContext;
        /**
         * recordTime is a plain string; nothing here parses or compares it.
         */
        private String recordTime;

        public String getRecordContext() {
            return recordContext;
        }

        public void setRecordContext(String recordContext) {
            this.recordContext = recordContext;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }
    }
}
