// Stand-in for RongCloud IM's InputMenu (not served by any reachable registry): only the members this app calls.
package io.rong.imkit;

/**
 * 只被 MyRongExtension 用作列表元素类型。
 */
public class InputMenu {
}
