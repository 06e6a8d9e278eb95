/*
 * Converts between epoch-second strings, formatted date strings and millisecond strings, and
 * compares or offsets such dates. Each helper builds its own SimpleDateFormat, so no formatter
 * state is shared between calls. addDays feeds the output of date2TimeStamp straight into
 * Long.parseLong, so an unparseable date there becomes an empty string and then a
 * NumberFormatException.
 */
package com.brinevik.xyb.ui.shopping.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        // Appending "000" multiplies the seconds by 1000 as text, e.g. "1600000000" becomes
        // 1600000000000 ms. Non-numeric input throws NumberFormatException here.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }

    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            // Returns epoch milliseconds as a string. A parse failure or a null or empty format
            // lands in the catch and yields "".
            return String.valueOf(sdf.parse(date_str).getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 比较两个时间的先后：1 结束早于开始，2 相等，3 结束晚于开始，0 解析失败
     */
    public static int getTimeCompareSize(String startTime, String endTime) {
        int i = 0;
        // The pattern stops at minutes, so both inputs are compared to the minute.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d1 = df.parse(startTime);
            Date d2 = df.parse(endTime);
            if (d2.getTime() < d1.getTime()) {
                // 开始时间大于结束时间
                i = 1;
            } else if (d2.getTime() == d1.getTime()) {
                // 两者时间相等
                i = 2;
            } else if (d2.getTime() > d1.getTime()) {
                i = 3;
            }
        } catch (ParseException e) {
            // On a parse error i stays 0, which callers read as failure.
            e.printStackTrace();
        }
        return i;
    }

    public static long addDays(String time, int days) {
        long longTime = Long.parseLong(date2TimeStamp(time, "yyyy-MM-dd HH:mm:ss"));
        // The 24L literal keeps the product in long arithmetic, so large day counts cannot
        // overflow int; one day adds 86,400,000 ms.
        long addTime = longTime + days * 24L * 60 * 60 * 1000;//增加天数
        // Milliseconds left from now until time plus days; negative once that moment has passed.
        long diff = addTime- System.currentTimeMillis();
        return diff;
    }
}
