// Stand-in for Sobot customer-service SDK's GsonUtil (not served by any reachable registry): only the members this app calls.
package com.sobot.chat.api.apiUtils;

import com.google.gson.Gson;
import com.sobot.chat.api.model.ZhiChiReplyAnswer;

/**
 * 把客服推送里的 JSON 转成对象
 */
public class GsonUtil {

    public static ZhiChiReplyAnswer jsonToZhiChiReplyAnswer(String json) {
        return new Gson().fromJson(json, ZhiChiReplyAnswer.class);
    }
}
