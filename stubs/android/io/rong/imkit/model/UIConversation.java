// Stand-in for RongCloud IM's UIConversation (not served by any reachable registry): only the members this app calls.
package io.rong.imkit.model;

/**
 * 会话列表里的一项；应用只把它当类型用，不读它的内容。
 */
public class UIConversation {
}
