// Stand-in for RongCloud IM's InputBar (not served by any reachable registry): only the members this app calls.
package io.rong.imkit;

/**
 * 只有 MyRongExtension 把 InputBar.Style 用作字段类型。
 */
public class InputBar {
    /**
     * Has no constants, unlike RongCloud's Style.
     */
    public enum Style {
    }
}
