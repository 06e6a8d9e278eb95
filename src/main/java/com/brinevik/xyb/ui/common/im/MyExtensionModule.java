/*
 * Replaces the input plugins for every conversation type with exactly three, in this order: image,
 * file and MyPlugin.
 */
package com.brinevik.xyb.ui.common.im;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType){
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        if (pluginModules == null) {
            pluginModules = new ArrayList<>();
        }
        // The list from the parent is emptied so that none of its default plugins remain; a null
        // result is replaced with a new list first.
        pluginModules.clear();
        pluginModules.add(new ImagePlugin());//图片
        pluginModules.add(new FilePlugin());//文件
        pluginModules.add(new MyPlugin());//服务评价
        return pluginModules;
    }
}
