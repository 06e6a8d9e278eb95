/*
 * Checks AppUtils.getStart, which takes a begin time in milliseconds and the goods' end time as a
 * formatted date string, against all three outcomes.
 */
package com.brinevik.xyb.util;

import static org.junit.Assert.assertEquals;

import com.brinevik.xyb.ui.mall.bean.GoodsInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A goods' sale state from its begin time and its end time: 0 not started, 1 running, 2 ended.
 */
@RunWith(RobolectricTestRunner.class)
public class GetStartTest {

    @Test
    public void saleNotStartedRunningEnded() {
        long now = System.currentTimeMillis(), hour = 3600_000L;
        GoodsInfoBean goods = new GoodsInfoBean();
        goods.setEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now + hour)));
        // The begin time is 30 minutes ahead and the end is an hour ahead, so the sale has not
        // started: 0.
        assertEquals(0, AppUtils.getStart(now + hour / 2, goods));
        // The begin time was an hour ago and the end is an hour ahead, so the sale is running: 1.
        assertEquals(1, AppUtils.getStart(now - hour, goods));
        goods.setEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now - hour / 2)));
        // The begin time was an hour ago and the end was 30 minutes ago, so the sale has ended: 2.
        assertEquals(2, AppUtils.getStart(now - hour, goods));
    }
}
