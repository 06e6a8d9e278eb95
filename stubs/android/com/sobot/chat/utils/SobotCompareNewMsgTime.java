// Stand-in for Sobot customer-service SDK's SobotCompareNewMsgTime (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.utils;

import android.text.TextUtils;

import com.sobot.chat.api.model.SobotMsgCenterModel;

import java.util.Comparator;

/**
 * 按最后一条消息的时间排序，新的在前
 */
public class SobotCompareNewMsgTime implements Comparator<SobotMsgCenterModel> {

    @Override
    public int compare(SobotMsgCenterModel lhs, SobotMsgCenterModel rhs) {
        return Long.compare(time(rhs), time(lhs));
    }

    private static long time(SobotMsgCenterModel model) {
        String t = model.getLastDateTime();
        return TextUtils.isEmpty(t) ? 0 : Long.parseLong(t);
    }
}
