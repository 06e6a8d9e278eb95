/*
 * Lists customer service conversations for the current user and opens the chat screen when a row
 * is tapped. The list starts from the locally stored message center entries, sorted by last
 * message time. It is then merged with entries fetched from the server on a background thread. A
 * local broadcast receiver, registered in onCreateView and unregistered in onDestroy, updates rows
 * when push messages or last-message changes arrive. Every update goes through sendDatasOnUi,
 * which copies a list into the shared datas field that the adapter displays.
 */
package com.brinevik.xyb.ui.kefu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sobot.chat.SobotApi;
import com.sobot.chat.adapter.SobotMsgCenterAdapter;
import com.sobot.chat.api.ZhiChiApi;
import com.sobot.chat.api.apiUtils.GsonUtil;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.api.model.SobotMsgCenterModel;
import com.sobot.chat.api.model.ZhiChiPushMessage;
import com.sobot.chat.api.model.ZhiChiReplyAnswer;
import com.sobot.chat.core.channel.SobotMsgManager;
import com.sobot.chat.fragment.SobotBaseFragment;
import com.sobot.chat.utils.SharedPreferencesUtil;
import com.sobot.chat.utils.SobotCompareNewMsgTime;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.XYBApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SobotConsultationFragment extends SobotBaseFragment {

    /**
     * Backing list shared with the adapter. sendDatasOnUi refills it in place, and the receiver
     * reads it to find rows.
     */
    private List<SobotMsgCenterModel> datas = new ArrayList<>();
    private SobotMessageReceiver receiver;
    private LocalBroadcastManager localBroadcastManager;
    private SobotMsgCenterAdapter adapter;
    private ListView mList;
    private SobotCompareNewMsgTime mCompareNewMsgTime;
    /**
     * User id as a string, set in onViewCreated before initData runs; both the local and the
     * server lookups use it.
     */
    private String currentUid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initBrocastReceiver();
        mCompareNewMsgTime = new SobotCompareNewMsgTime();
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.sobot_activity_consultation_list1, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentUid = String.valueOf(XYBApplication.getInstance().getUserId_2());
        initView(view);
        initData(view);
    }

    private void initData(View view) {
        List<SobotMsgCenterModel> dataFromDb = null;
        // A null result from the local store is treated as an empty list.
        dataFromDb = SobotApi.getMsgCenterList(getContext().getApplicationContext(), currentUid);
        if (dataFromDb == null) {
            dataFromDb = new ArrayList<>();
        }
        final SobotCompareNewMsgTime compareNewMsgTime = new SobotCompareNewMsgTime();
        Collections.sort(dataFromDb, compareNewMsgTime);
        sendDatasOnUi(dataFromDb);
        // The local list is shown first and the server list, asked for off the main thread, is
        // merged in on the main thread when it returns.
        final List<SobotMsgCenterModel> shown = dataFromDb;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<SobotMsgCenterModel> dataFromServer = getDataFromServer();
                // An empty or failed server fetch leaves the local list on screen.
                if (dataFromServer != null && dataFromServer.size() > 0) {
                    mList.post(new Runnable() {
                        @Override
                        public void run() {
                            // Server entries equal to ones already shown are dropped first, so the
                            // local copy wins and no row appears twice. The merged list is then
                            // re-sorted by last message time.
                            dataFromServer.removeAll(shown);
                            shown.addAll(dataFromServer);
                            Collections.sort(shown, compareNewMsgTime);
                            sendDatasOnUi(shown);
                        }
                    });
                }
            }
        }).start();
    }

    private void initView(View view) {
        mList = view.findViewById(R.id.sobot_ll_msg_center);
        // Every row opens the same chat screen, built from a fixed app key and the logged-in
        // user's id, avatar and nickname. The tapped position is not used.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //系统客服appkey和uid
                Information info = new Information();
                info.setAppkey("YOUR_SOBOT_APP_KEY");
                info.setUid(XYBApplication.getInstance().getUserId_2()+"");
                info.setFace(XYBApplication.getInstance().getAvatar());//用户头像
                info.setUname(XYBApplication.getInstance().getLoginInfo().getNickName());//用户昵称
                Intent in = new Intent(getContext(), SobotChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("sobot_bundle_info", info);
                in.putExtra("sobot_bundle_information", bundle);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
            }
        });
    }

    /**
     * Listens for incoming push messages and for last-message updates. Reusing an existing
     * receiver object keeps the unregister in onDestroy matched to it.
     */
    private void initBrocastReceiver() {
        if (receiver == null) {
            receiver = new SobotMessageReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sobot.chat.receive.message");
        intentFilter.addAction("SOBOT_ACTION_UPDATE_LAST_MSG");
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    /**
     * 数据库数据更新时刷新数据
     */
    public void refershItemData(SobotMsgCenterModel bean) {
        // Beans without info or without a last message are ignored.
        if (bean != null && bean.getInfo() != null && !TextUtils.isEmpty(bean.getLastMsg())) {

            if (datas != null) {
                //先删除数据
                datas.remove(bean);
                // Removing and then adding drops the old entry and puts the updated one in the
                // list, with matching done by the model's equals. The sort then places it by its
                // last message time.
                datas.add(bean);
                Collections.sort(datas, mCompareNewMsgTime);
                // A copy is passed because sendDatasOnUi clears datas before adding the given
                // list; passing datas itself would leave it empty.
                List<SobotMsgCenterModel> temp = new ArrayList<SobotMsgCenterModel>();
                temp.addAll(datas);
                sendDatasOnUi(temp);
            }
        }
    }

    private void sendDatasOnUi(List<SobotMsgCenterModel> dataSource) {
        // A null or empty list changes nothing, so this method never clears the screen.
        if (dataSource != null && dataSource.size() > 0) {
            datas.clear();
            datas.addAll(dataSource);
            // The adapter is created once, on the first non-empty list, and shares datas; later
            // calls only notify it.
            if (adapter == null) {
                adapter = new SobotMsgCenterAdapter(getContext(), datas);
                mList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }

    /**
     * 从服务器获取更新后的数据
     */
    private List<SobotMsgCenterModel> getDataFromServer() {
        // Runs on the background thread started in initData. It returns null when no union code is
        // stored, when the user id is empty, or when the request throws.
        String unionkey = SharedPreferencesUtil.getStringData(getContext()
                .getApplicationContext(), "sobot_platform_unioncode", "");
        if (!TextUtils.isEmpty(unionkey) && !TextUtils.isEmpty(currentUid)) {
            ZhiChiApi zhiChiApi = SobotMsgManager.getInstance(getContext()
                    .getApplicationContext()).getZhiChiApi();
            try {
                return zhiChiApi.getPlatformList("sobot_global_request_cancel_tag", unionkey, currentUid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public class SobotMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Push path: only type 202 messages whose app id matches a listed row's app key update
            // that row. Only the first matching row is touched, and other messages are ignored.
            if ("com.sobot.chat.receive.message".equals(intent.getAction())) {
                // 消息
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                ZhiChiPushMessage info = (ZhiChiPushMessage) bundle.getSerializable("zhichi_push_message");
                if (info == null || TextUtils.isEmpty(info.getAppId())) {
                    return;
                }

                if (202 == info.getType()) {
                    for (int i = 0; i < datas.size(); i++) {
                        SobotMsgCenterModel sobotMsgCenterModel = datas.get(i);
                        //查找是同一个appkey
                        if (sobotMsgCenterModel.getInfo() != null && info.getAppId().equals(sobotMsgCenterModel.getInfo().getAppkey())) {
                            // A matching message without a message type stops processing.
                            if (TextUtils.isEmpty(info.getMsgType())) {
                                return;
                            }
                            ZhiChiReplyAnswer reply = null;
                            // Type 7 content is parsed as JSON into a reply; any other type wraps
                            // the raw content as the message text.
                            if ("7".equals(info.getMsgType())) {
                                reply = GsonUtil.jsonToZhiChiReplyAnswer(info.getContent());
                            } else {
                                reply = new ZhiChiReplyAnswer();
                                reply.setMsgType(info.getMsgType() + "");
                                reply.setMsg(info.getContent());
                            }
                            // The row gets the current time in milliseconds as its last time, the
                            // reply text as its last message, and one more unread message. It is
                            // then re-placed through refershItemData.
                            sobotMsgCenterModel.setLastDateTime(Calendar.getInstance().getTime().getTime() + "");
                            sobotMsgCenterModel.setLastMsg(reply.getMsg());
                            sobotMsgCenterModel.setUnreadCount(sobotMsgCenterModel.getUnreadCount() + 1);
                            refershItemData(sobotMsgCenterModel);
                            return;
                        }
                    }
                }

            } else if ("SOBOT_ACTION_UPDATE_LAST_MSG".equals(intent.getAction())) {
                // Update path: a bean carrying an app key replaces its row through
                // refershItemData.
                SobotMsgCenterModel bean = (SobotMsgCenterModel) intent.getSerializableExtra("lastMsg");
                if (bean != null && bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getAppkey())) {
                    refershItemData(bean);
                }
            }


        }
    }


}
