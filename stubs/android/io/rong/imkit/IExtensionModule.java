// Stand-in for RongCloud IM's IExtensionModule (not served by any reachable registry): only the members this app calls.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 输入扩展模块：给出某类会话的输入栏插件。
 */
public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
