/*
 * Lets the user pick one or more users from a list tied to a post, then either reward or adopt
 * them depending on the type extra. The user list comes from the presenter into onUserListSuccess,
 * which marks every entry unchecked and feeds the adapter, creating it on first use. The
 * select-all image and the adapter's change callback keep isChooseAll in step with the checked
 * flags in both directions. The action button joins the checked user IDs into one comma-separated
 * string and sends it with postId to the presenter, and either success callback closes the screen.
 */
package com.brinevik.xyb.ui.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.BooleanResultEntity;
import com.brinevik.xyb.entity.UserEntity;
import com.brinevik.xyb.entity.UserListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.group.adapter.DirectionalRewardItemAdapter;
import com.brinevik.xyb.ui.group.contract.DirectionalRewardContract;
import com.brinevik.xyb.ui.group.presenter.DirectionalRewardPresenter;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

public class DirectionalRewardActivity extends BaseActivity<DirectionalRewardPresenter> implements
        DirectionalRewardContract.View {

    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView listView;

    private DirectionalRewardItemAdapter adapter;
    private Button rewardBtn;
    private long postId; //帖子id
    private int type = 1; //0-打赏，1-采纳
    private ImageView chooseAllImg;//是否全选
    private boolean isChooseAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directional_reward);
        createPresenter(new DirectionalRewardPresenter(this));
        // A missing extra leaves postId at -1, and that value is passed unchanged to every
        // request.
        postId = getIntent().getLongExtra("post_id", -1);
        type = getIntent().getIntExtra("type", 1);

        // Any type other than 1 gets the reward labels. rewardBtn must already have been found by
        // initView at this point.
        rewardBtn.setText(type == 1 ? "采纳" : "打赏");
        titleBar.setTitleContent(type == 1 ? "我要采纳" : "我要打赏");

        // Shows the refresh indicator; onUserListSuccess and onFailure are where it is turned off
        // again.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void initView() {
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        listView = findViewById(R.id.swipe_target);
        chooseAllImg = findViewById(R.id.choose_all_img);
        rewardBtn = findViewById(R.id.reward_btn);
    }

    @Override
    public void bindEvent() {
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        // Only pull-to-refresh is used, since userListRequest sends no page number.
        swipeToLoadLayout.setLoadMoreEnabled(false);
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.userListRequest(postId);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_all_img:
                if (adapter == null) {
                    break;
                }
                if (isChooseAll) {
                    // The adapter is only created on the first non-empty response, so nothing is
                    // flipped before then.
                    for(UserEntity entity : adapter.getData()){
                        entity.setChecked(0);
                    }
                    isChooseAll = false;
                } else {
                    for(UserEntity entity : adapter.getData()){
                        entity.setChecked(1);
                    }
                    isChooseAll = true;
                }
                // The image is set after the flags so it shows the new state, and
                // notifyDataSetChanged makes the rows rebind from the changed entities.
                chooseAllImg.setImageResource(isChooseAll ? R.drawable.selected : R.drawable.notselected);
                adapter.notifyDataSetChanged();
                break;
            case R.id.reward_btn:
                if (adapter == null) {
                    showToast("请至少选择一个用户");
                    return;
                }
                // Joins the checked IDs with commas. For example, users 5 (checked), 7 (unchecked)
                // and 9 (checked) give "5,9", because a comma is added only once the builder
                // already holds an ID.
                StringBuilder sb = new StringBuilder();
                for(UserEntity entity : adapter.getData()){
                    if(entity.getChecked() == 0){
                        continue;
                    }
                    if(sb.length() > 0){
                        sb.append(",");
                    }
                    sb.append(entity.getUserId());
                }

                // An empty string means no entry was checked.
                if(TextUtils.isEmpty(sb.toString())){
                    showToast("请至少选择一个用户");
                    return;
                }

                // Only type 0 sends a reward; every other value sends an adopt request.
                if(type == 0){
                    //打赏
                    presenter.rewardRequest(sb.toString(), postId);
                }else{
                    //采纳
                    presenter.adoptRequest(sb.toString(), postId);
                }
                break;
        }
    }

    @Override
    public void onUserListSuccess(UserListEntity response) {
        swipeToLoadLayout.setRefreshing(false);
        // A null or empty result returns early, so an earlier list stays shown and the adapter may
        // still be null.
        if (response == null || response.getRows() == null || response.getRows().size() == 0) {
            return;
        }

        //有可能是刷新过来
        for(UserEntity entity : response.getRows()){
            entity.setChecked(0);
        }

        // The adapter is built once and reused, so later refreshes only swap its data.
        if (adapter == null) {
            adapter = new DirectionalRewardItemAdapter(this, changeListener);
            listView.setAdapter(adapter);
        }
        adapter.setDataList(response.getRows());
    }

    private DirectionalRewardItemAdapter.OnChangeListener changeListener = new DirectionalRewardItemAdapter.OnChangeListener(){
        @Override
        public void onChanged() {
            //判断是否已经全选
            isChooseAll = true;
            // Starts from true and drops to false at the first unchecked entry. Flags 1,1,0 give
            // false and 1,1,1 give true.
            for(UserEntity entity : adapter.getData()){
                if(entity.getChecked() == 0){
                    //有个没选中，全选状态变为未全选
                    isChooseAll = false;
                    break;
                }
            }
            chooseAllImg.setImageResource(isChooseAll ? R.drawable.selected : R.drawable.notselected);
        }
    };

    @Override
    public void onRewardSuccess(BooleanResultEntity entity) {
        showToast("打赏成功");
        // The screen closes once the action has gone through.
        finish();
    }

    @Override
    public void onAdoptSuccess(BooleanResultEntity entity) {
        showToast("采纳成功");
        finish();
    }

    @Override
    public void onFailure(String error) {
        // This callback serves the list, reward and adopt requests alike.
        swipeToLoadLayout.setRefreshing(false);
        showToast(error);
    }
}
