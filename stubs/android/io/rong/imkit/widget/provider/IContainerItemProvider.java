// Stand-in for RongCloud IM's IContainerItemProvider (not served by any reachable registry): only the members this app calls.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/**
 * 列表项的展示模板：生成条目的 View。
 */
public interface IContainerItemProvider {
    View newView(Context context, ViewGroup group);

    /**
     * 某种消息内容的展示模板。
     */
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {
        public abstract void bindView(View view, int position, T content, UIMessage message);

        /** 会话列表里显示的这条消息的摘要 */
        public abstract Spannable getContentSummary(T content);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        /** 长按默认不做事（这里没有融云的复制/删除菜单） */
        public void onItemLongClick(View view, int position, T content, UIMessage message) {
        }
    }
}
