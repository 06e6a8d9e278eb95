// Stand-in for RongCloud IM's ImagePlugin (not served by any reachable registry): only the members this app calls.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

/**
 * 图片插件。发送图片消息要靠融云的上传服务，这里没有，所以点击不做事。
 */
public class ImagePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_gallery);
    }

    @Override
    public String obtainTitle(Context context) {
        // The title is fixed text and the icon is a system one; RongCloud takes both from its own
        // resources.
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
