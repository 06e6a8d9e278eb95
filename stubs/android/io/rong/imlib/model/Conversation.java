// Stand-in for RongCloud IM's Conversation (not served by any reachable registry): only the members this app calls.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    /**
     * 会话类型；getName 是会话 Uri 路径里用的小写名字。
     */
    public enum ConversationType {
        /**
         * Only PRIVATE exists here; RongCloud also has GROUP, SYSTEM and other types.
         */
        PRIVATE;

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
