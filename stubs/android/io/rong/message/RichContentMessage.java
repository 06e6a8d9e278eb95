// Stand-in for RongCloud IM's RichContentMessage (not served by any reachable registry): only the members this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * 图文消息：标题、内容、图片地址、链接，以及附加信息 extra。
 */
public class RichContentMessage extends MessageContent {
    private String title;
    private String content;
    /**
     * The image address is stored but can't be read here; RongCloud's class has getImgUrl.
     */
    private String imgUrl;
    private String url;
    private String extra;

    public static RichContentMessage obtain(String title, String content, String imgUrl, String url) {
        RichContentMessage message = new RichContentMessage();
        message.title = title;
        message.content = content;
        message.imgUrl = imgUrl;
        message.url = url;
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
