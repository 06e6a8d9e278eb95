/*
 * One page of daily deals: a top banner image, the end time of the session, a total count and the
 * goods on this page.
 */
package com.brinevik.xyb.entity;

import java.util.List;

/**
 * 天天特惠一页: 顶部广告图, 这一场的结束时间 (yyyy-MM-dd HH:mm:ss), 总条数和这一页的商品
 */
public class DaySpecialListEntity {

    private String advPic;
    /**
     * Kept as text; a countdown needs it parsed with the yyyy-MM-dd HH:mm:ss pattern first.
     */
    private String endDateTime;
    /**
     * This is the total across all pages, not list.size(); the two are set separately.
     */
    private int count;
    private List<DaySpecialEntity> list;

    public String getAdvPic() {
        return advPic;
    }

    public void setAdvPic(String advPic) {
        this.advPic = advPic;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DaySpecialEntity> getList() {
        return list;
    }

    public void setList(List<DaySpecialEntity> list) {
        this.list = list;
    }
}
