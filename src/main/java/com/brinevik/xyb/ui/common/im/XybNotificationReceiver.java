package com.brinevik.xyb.ui.common.im;

import android.content.Context;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * Receives IM push events; both handlers only log and leave display to the SDK.
 */
public class XybNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        System.out.println(".......PushMessageReceiver........");
        return false;          // 返回 false, 会弹出融云 SDK 默认通知; return true 为自定义消息通知.
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        System.out.println(".......onNotificationMessageClicked........");
        return false;           // 返回 false, 会弹出融云 SDK 默认通知; return true 为自定义消息通知.
    }
}
