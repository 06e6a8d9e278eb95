// Stand-in for RongCloud IM's DefaultExtensionModule (not served by any reachable registry): only the members this app calls.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认扩展模块：图片和文件两个插件。
 */
public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();
        pluginModules.add(new ImagePlugin());
        pluginModules.add(new FilePlugin());
        return pluginModules;
    }
}
