// Stand-in for RongCloud IM's PluginAdapter (not served by any reachable registry): only the members this app calls.
package io.rong.imkit.plugin;

/**
 * 只被 MyRongExtension 用作字段类型。
 */
public class PluginAdapter {
}
