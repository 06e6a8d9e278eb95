// Stand-in for RongCloud IM's ProviderTag (not served by any reachable registry): only the members this app calls.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在消息展示模板上，说明它展示哪种消息内容。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    /**
     * RongCloud's ProviderTag also has layout flags such as showPortrait and centerInHorizontal.
     */
    Class<? extends MessageContent> messageContent();
}
