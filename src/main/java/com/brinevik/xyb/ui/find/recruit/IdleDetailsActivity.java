/*
 * Shows the comment list for one item handed over in the intent, and offers a button that opens
 * the comment screen. onCreate reads the item from the "relate_data" extra, keeps its id, poster
 * id, nickname and avatar, then asks the presenter for the first page of comments. initView
 * creates mList and passes it to IdleDetailsAdapter. bindEvent wires the four action views and the
 * adapter's comment callbacks. Results come back through the IdleDetailsContract.View callbacks
 * below, and the screen is driven by those presenter callbacks rather than by its own state.
 */
package com.brinevik.xyb.ui.find.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.PostCommentEntity;
import com.brinevik.xyb.entity.PostCommentListEntity;
import com.brinevik.xyb.entity.PostCommentReplyEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.RewardListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.find.bean.RecruitEntity;
import com.brinevik.xyb.ui.find.recruit.adapter.IdleDetailsAdapter;
import com.brinevik.xyb.ui.find.recruit.contract.IdleDetailsContract;
import com.brinevik.xyb.ui.find.recruit.presenter.IdleDetailsPresenter;
import com.brinevik.xyb.ui.group.CommentActivity;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

//闲置转让
public class IdleDetailsActivity extends BaseActivity<IdleDetailsPresenter> implements IdleDetailsContract.View {
    private SwipeToLoadLayout loadLayout;
    private RecyclerView mRecyclerView;
    private IdleDetailsAdapter adapter;
    /**
     * Comment rows backing the list; the instance is created in initView and handed to the adapter
     * there.
     */
    private List<PostCommentEntity> mList;
    private TextView mSendMessage,mToChat,mToCall,mCollectv;
    private String mCurrentUrl; //当前 加载的 页面 url
    /**
     * Stays -1 when the intent or its "relate_data" extra is missing, and that -1 is what the
     * comment request then sends.
     */
    private long Id=-1; //帖子id
    private RecruitEntity recruitEntity;
    private long userid=-1;//发帖人id
    /**
     * Page number of the comment request; it starts at 1 and nothing shown here changes it.
     */
    private int pageNo=1;
    /**
     * Sort rule sent with every comment list request, fixed at 3 here.
     */
    private int orderType=3; //评论列表排序规则
    /**
     * Kind of item the comments belong to, sent with the post id so the presenter knows what Id
     * refers to; fixed at 1.
     */
    private int relateType=1;
    protected String avatar,user_name;
    protected String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idle_details);
        createPresenter(new IdleDetailsPresenter(this));
        Intent intent=getIntent();
        if(intent!=null){
            mCurrentUrl = intent.getStringExtra("url");
            mTitle = intent.getStringExtra("title");
            // The same intent is read again through getIntent(), so a null intent is already
            // excluded by the check above.
            recruitEntity=(RecruitEntity)getIntent().getSerializableExtra("relate_data");
            if(recruitEntity!=null){
                Id=recruitEntity.getId();
                userid=recruitEntity.getUserId();
                user_name=recruitEntity.getNickName();
                avatar=recruitEntity.getAvatar();
            }
        }
        // Runs whether or not an item was found, so without "relate_data" the request goes out
        // with Id -1 and pageNo 1.
        commentListRequest();
        }

    private void commentListRequest() {
        // Argument order is page, sort rule, item id, relate type; all four come from fields, so
        // changing a field before this call changes the request.
        presenter.commentListRequest(pageNo,orderType,Id,relateType);
    }

    @Override
    public void ReportSuccess() {

    }

    @Override
    public void onPraisePostSuccess(long id, ResultEntity resultEntity) {

    }

    @Override
    public void onAttentionPostSuccess(long id) {

    }

    @Override
    public void onAttentionUserSuccess(long id) {

    }

    @Override
    public void onCollectPostSuccess(long id) {

    }

    @Override
    public void onUnPraisePostSuccess(long id, BooleanResultEntity entity) {

    }

    @Override
    public void onCommentSuccess(long id, String content) {

    }

    @Override
    public void onInviteSuccess(int userTotal) {

    }

    @Override
    public void onAddCommentSuccess() {

    }

    @Override
    public void onDelCommentReplySuccess() {

    }

    @Override
    public void onCommentListSuccess(PostCommentListEntity data) {

    }

    @Override
    public void onCommentListFailure(String msg) {

    }

    @Override
    public void onPraiseCommentSuccess(int position, long id) {

    }

    @Override
    public void onComplaintsSuccess(ResultEntity resultEntity, int type) {

    }

    @Override
    public void onRewardSuccess() {

    }

    @Override
    public void onRewardFailure(String statusCode, String statusMsg) {

    }

    @Override
    public void onRewardListSuccess(RewardListEntity data) {

    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void initView() {
        // The list must exist before the adapter is built below, since the adapter receives this
        // instance.
        mList=new ArrayList<>();
        loadLayout =findViewById(R.id.swipeToLoadLayout);
        mRecyclerView=findViewById(R.id.swipe_target);
        mSendMessage=findViewById(R.id.idle_details_sendmessage);

        mToChat=findViewById(R.id.idle_details_tochat);
        mToCall=findViewById(R.id.idle_details_call);
        mCollectv=findViewById(R.id.idle_details_collectv);
        // A vertical LinearLayoutManager lays out the comment rows; the RecyclerView shows nothing
        // without a layout manager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new IdleDetailsAdapter(mList,this);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void bindEvent() {
        // The activity itself is the listener, so these four clicks all reach onClick; only the
        // send-message view has a case there, and the chat, call and collect clicks fall to
        // default.
        mSendMessage.setOnClickListener(this);
        mToChat.setOnClickListener(this);
        mToCall.setOnClickListener(this);
        mCollectv.setOnClickListener(this);
        // Row actions from the adapter (message, praise, complaint, reward, reply, generic click)
        // arrive through this listener, and each one carries the ids it needs.
        adapter.setListener(new IdleDetailsAdapter.CommentOnClickListener() {
            @Override
            public void onMsg(long userId, String userName) {

            }

            @Override
            public void onPraise(int position, long id, long userId) {

            }

            @Override
            public void onComplaints(long id) {

            }

            @Override
            public void onReward(long id, long memberId, int amount) {

            }

            @Override
            public void onComment(PostCommentReplyEntity data, long id, int position, int isAnonymous) {

            }

            @Override
            public void onCliklisener(int type) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Branches on the id of the tapped view; ids without a case do nothing.
        switch (v.getId()){
            case R.id.idle_details_sendmessage:
                Intent intent=new Intent(this, CommentActivity.class);
                // Request code 100 identifies the comment screen when its result comes back.
                startActivityForResult(intent,100);
                // Must follow startActivityForResult so the bottom slide animation applies to this
                // transition.
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                break;
            default:
                break;
        }
    }

    @Override
    public void getDataSuccess(EquipmentTransferEntity bean) {

    }
}
