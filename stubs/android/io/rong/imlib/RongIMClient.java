// Stand-in for RongCloud IM's RongIMClient (not served by any reachable registry): only the members this app calls.
package io.rong.imlib;

public class RongIMClient {
    private static final RongIMClient sInstance = new RongIMClient();

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return sInstance;
    }

    /**
     * RongCloud's ErrorCode has many more values; only RC_NET_UNAVAILABLE exists here.
     */
    public enum ErrorCode {
        /** 连不上融云服务器 */
        RC_NET_UNAVAILABLE
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }
}
