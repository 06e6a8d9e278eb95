// Stand-in for RongCloud IM's IPluginModule (not served by any reachable registry): only the members this app calls.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

/**
 * 输入栏 “+” 面板里的一个插件：图标、标题、点击和返回结果。
 */
public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
