// Stand-in for RongCloud IM's EmoticonTabAdapter (not served by any reachable registry): only the members this app calls.
package io.rong.imkit.emoticon;

/**
 * 只被 MyRongExtension 用作字段类型。
 */
public class EmoticonTabAdapter {
}
