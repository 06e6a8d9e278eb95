/*
 * Shows a consultation card in the chat list by binding a message's picture, title, label and
 * description to views looked up once in the constructor, and wires a send button. Pressing send
 * hands off to the inherited message callback and then hides the card. If no callback is set, the
 * press only logs.
 */
package com.brinevik.xyb.ui.kefu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobot.chat.api.model.ZhiChiMessageBase;
import com.sobot.chat.utils.CommonUtils;
import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.SobotBitmapUtil;
import com.sobot.chat.viewHolder.ConsultMessageHolder;
import com.brinevik.xyb.R;

/**
 * 类说明：咨询提交消息处理
 */

public class ConsultMessageHolder1 extends ConsultMessageHolder {
    ImageView iv_pic;
    TextView tv_title;
    TextView tv_describe;
    TextView tv_lable;
    Button btn_sendBtn;
    LinearLayout item;

    /**
     * Looks up the card's views from the inflated row; bindData uses all six, so each id must
     * exist in the layout.
     */
    public ConsultMessageHolder1(Context context, View convertView) {
        super(context,convertView);
        btn_sendBtn = convertView.findViewById(R.id.sobot_goods_sendBtn);
        item = convertView.findViewById(R.id.sobot_goods_item);
        iv_pic = convertView.findViewById(R.id.sobot_goods_pic);
        tv_title = convertView.findViewById(R.id.sobot_goods_title);
        tv_describe = convertView.findViewById(R.id.sobot_goods_describe);
        tv_lable = convertView.findViewById(R.id.sobot_goods_label);
    }

    @Override
    public void bindData(Context context, final ZhiChiMessageBase message) {
        final String title = message.getT();
        String picUrl = message.getPicurl();
        final String url = message.getUrl();
        String lable = message.getAname();
        String describe = message.getReceiverFace();
        // With a picture URL, the image is loaded from the encoded URL, with the default
        // consulting picture as both placeholder and error image. Without one, the view is hidden
        // and reset to that default so it keeps no earlier image.
        if (!TextUtils.isEmpty(picUrl)) {
            iv_pic.setVisibility(View.VISIBLE);
            SobotBitmapUtil.display(context, CommonUtils.encode(picUrl), iv_pic,
                    R.drawable.sobot_icon_consulting_default_pic, R.drawable.sobot_icon_consulting_default_pic);
        } else {
            iv_pic.setVisibility(View.GONE);
            iv_pic.setImageResource(R.drawable.sobot_icon_consulting_default_pic);
        }

        tv_title.setText(title);

        //设置标签
        if (!TextUtils.isEmpty(lable)) {
            tv_lable.setVisibility(View.VISIBLE);
            tv_lable.setText(lable);
        } else {
            // An empty label stays INVISIBLE, keeping its space, when a picture is shown, and is
            // GONE when there is no picture.
            if (!TextUtils.isEmpty(picUrl)) {
                tv_lable.setVisibility(View.INVISIBLE);
            } else {
                tv_lable.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(describe)) {
            tv_describe.setVisibility(View.VISIBLE);
            tv_describe.setText(describe);
        } else {
            tv_describe.setVisibility(View.GONE);
        }

        // The url is only logged. Sending goes through msgCallBack, and the card is hidden only
        // after that callback has been invoked.
        btn_sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("发送连接---->" + url);
                if (msgCallBack != null) {
                    msgCallBack.sendConsultingContent();
                    item.setVisibility(View.GONE);
                }
            }
        });
    }


}
