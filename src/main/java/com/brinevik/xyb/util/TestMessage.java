/*
 * Renders ProductInfoMessage items in a RongCloud IMKit conversation as one text bubble. The
 * ProviderTag annotation names the message class this provider handles. newView inflates a row and
 * stores a holder in the view's tag, and bindView reads that holder back to fill the row for each
 * message. The click handlers show toasts with the context saved in newView, so they rely on
 * newView having run first.
 */
package com.brinevik.xyb.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.R;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(
        messageContent = ProductInfoMessage.class
)
public class TestMessage extends IContainerItemProvider.MessageProvider<ProductInfoMessage> {

    private Context context;
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context=context;
        View view=  LayoutInflater.from(context).inflate(R.layout.message_test,null);

        ViewHolder viewHolder=new ViewHolder();
        // The layout must contain a TextView with id android.R.id.text1, or the holder's field
        // stays null.
        viewHolder.message=(TextView) view.findViewById(android.R.id.text1);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i,ProductInfoMessage message, UIMessage uiMessage) {
        ViewHolder holder=(ViewHolder) view.getTag();
        // Messages this user sent get the right-hand bubble, and all others get the left-hand one.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_right);

        } else {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_left);

        }
        holder.message.setText(message.getContent());//设置消息内容

        // Reads back the text just set and passes it to AndroidEmoji.ensure, so emoji in the
        // content are handled after setText.
        Spannable span = (Spannable) holder.message.getText();
        AndroidEmoji.ensure(span);
    }

    @Override
    public Spannable getContentSummary(ProductInfoMessage productInfoMessage) {
        // Returns the same fixed summary for every message; the argument is not read.
        return new SpannableString("这是一条自定义消息ProductInfoMessage");
    }

    @Override
    public void onItemClick(View view, int i, ProductInfoMessage productInfoMessage, UIMessage uiMessage) {
      ToastUtils.getInstanc(context).showToast("点击事件没写");
    }

    @Override
    public void onItemLongClick(View view, int position, ProductInfoMessage content, UIMessage message) {
        super.onItemLongClick(view, position, content, message);
        ToastUtils.getInstanc(context).showToast("长按事件没写");
    }

    class ViewHolder{
        TextView message;
    }
}
