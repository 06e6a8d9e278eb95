// Stand-in for RongCloud IM's IRongCallback (not served by any reachable registry): only the members this app calls.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        /** 消息已存入本地会话 */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
