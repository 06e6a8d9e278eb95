/*
 * Adds a mall-icon button to the chat extension bar. On tap it posts the current user as
 * answerUserId and the conversation target as askUserId to "vip/seek/send". Only after that
 * request reports success does it send a private rich-content "service evaluation" message to the
 * target. The message's url field "evaluate" is the tag MyConversationBehaviorListener matches
 * when the message is tapped.
 */
package com.brinevik.xyb.ui.common.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.brinevik.xyb.R;
import com.brinevik.xyb.logic.network.HttpResponseCallBack;
import com.brinevik.xyb.logic.network.NewHttpRequestManager;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.mall.bean.TestBean1;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

public class MyPlugin implements IPluginModule {
    private static final String TAG = "MyPlugin";

    @Override
    public Drawable obtainDrawable(Context context) {
        // The icon and title both come from the mall resources.
        return ContextCompat.getDrawable(context,R.drawable.icon_mall);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.table_mall);
    }

    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension) {


        JsonObject jsonObject = new JsonObject();
        // Long.valueOf converts the stored user id, so a non-numeric id throws before any request
        // is sent.
        jsonObject.addProperty("answerUserId", Long.valueOf(XYBApplication.getInstance().getUserId_2()));
        jsonObject.addProperty("askUserId", extension.getTargetId());

        NewHttpRequestManager.getInstance().sendRequest("vip/seek/send",
                jsonObject, TestBean1.class, new HttpResponseCallBack() {

                    @Override
                    public void onRequestStart() {
                    }

                    @Override
                    public void onRequestSuccess(Object response) {

                        Log.e(TAG, "onClick: " );

                        // The arguments are title, body, image URL and the url tag "evaluate";
                        // that last value selects the toast branch when the message is tapped.
                        RichContentMessage myMessage = RichContentMessage.obtain("服务评价",
                                "您的支持和反馈使我们前进的动力", "http://pic.downcc.com/upload/2015-6/2015624151251.jpg", "evaluate");


                        // 向当前会话的对方发送服务评价消息
                        RongIM.getInstance().sendMessage(Message.obtain(String.valueOf(extension.getTargetId()).trim(),
                                Conversation.ConversationType.PRIVATE, myMessage), "有一条新消息", "有一条新消息", new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode e) {

                            }
                        });

                    }

                    // If the request fails, no evaluation message is sent.
                    @Override
                    public void onRequestFailed(String errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
