// Stand-in for RongCloud IM's IMoreClickAdapter (not served by any reachable registry): only the members this app calls.
package io.rong.imkit.actions;

/**
 * 只被 MyRongExtension 用作字段类型。
 */
public interface IMoreClickAdapter {
}
