// Stand-in for RongCloud IM's MessageContent (not served by any reachable registry): only the members this app calls.
package io.rong.imlib.model;

/**
 * 消息内容的基类，具体的消息类型继承它。
 */
public abstract class MessageContent {
}
