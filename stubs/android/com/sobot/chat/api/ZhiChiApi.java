// Stand-in for Sobot customer-service SDK's ZhiChiApi (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.api;

import com.sobot.chat.api.model.SobotMsgCenterModel;

import java.util.List;

/**
 * 智齿客服服务器接口
 */
public interface ZhiChiApi {
    /**
     * 向服务器取某个用户在各客服平台的会话
     */
    List<SobotMsgCenterModel> getPlatformList(Object cancelTag, String platformUnionCode, String uid) throws Exception;
}
