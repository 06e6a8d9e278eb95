/*
 * Shows one message list chosen by the "type" intent extra, pages it with pull-to-refresh and
 * load-more, and opens a detail screen for the tapped message. The refresh and load-more listeners
 * set pageNo and ask SystemMessagePresenter for that page, and the presenter answers through one
 * of the success callbacks or onFailure. System and forum rows are turned into BaseMessageEntity
 * and shown through SystemMessageItemAdapter, while question rows go to FeedbackAdapter; both
 * paths replace the list on page 1 and append on later pages. pageNo and loadingMore are shared by
 * the listeners and the callbacks, so each response is read against the page that was asked for.
 */
package com.brinevik.xyb.ui.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.BaseMessageEntity;
import com.brinevik.xyb.entity.DeleteNoticeEntity;
import com.brinevik.xyb.entity.ForumMessageEntity;
import com.brinevik.xyb.entity.ForumMessageListEntity;
import com.brinevik.xyb.entity.QuestionMessageEntity;
import com.brinevik.xyb.entity.QuestionMessageListEntity;
import com.brinevik.xyb.entity.SystemMessageEntity;
import com.brinevik.xyb.entity.SystemMessageListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.TeachersAcicity;
import com.brinevik.xyb.ui.find.recruit.RelateDetailActivity;
import com.brinevik.xyb.ui.group.CircleDetailActivity;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.group.VideoDetailActivity;
import com.brinevik.xyb.ui.me.FeedbackActivity;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.ui.message.adapter.FeedbackAdapter;
import com.brinevik.xyb.ui.message.adapter.SystemMessageItemAdapter;
import com.brinevik.xyb.ui.message.contract.SystemMessageContract;
import com.brinevik.xyb.ui.message.presenter.SystemMessagePresenter;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageActivity extends BaseActivity<SystemMessagePresenter> implements SystemMessageContract.View {

    private static final String TAG = "SystemMessageActivity";

    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView listView;
    private FeedbackAdapter feedbackAdapter;
    private SystemMessageItemAdapter adapter;
    /**
     * 1-based page of the last request; page 1 means the rows replace the list, and any higher
     * page means they are appended and the load-more footer is the active indicator.
     */
    private int pageNo = 1;
    /**
     * True only between a load-more request and its response, so onFailure can tell a failed
     * load-more, which rolls pageNo back, from a failed refresh, which leaves pageNo at 1.
     */
    private boolean loadingMore;
    /**
     * Message category from the intent, -1 when the extra is absent; it is sent unchanged with
     * every request, and a value of 2 also adds the feedback button.
     */
    private int type;


    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Going back to page 1 makes the response replace the adapter contents instead of
            // appending to them.
            pageNo = 1;
            presenter.doRequest(type, pageNo);
        }
    };
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Incremented before the request is sent; on failure it is rolled back, so the next
            // load-more asks for that page again.
            pageNo++;
            loadingMore = true;
            presenter.doRequest(type, pageNo);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        createPresenter(new SystemMessagePresenter(this));
        type = getIntent().getIntExtra("type", -1);
        String title = getIntent().getStringExtra("title");
        titleBar.setTitleContent(title);
        // Only category 2 gets the right-hand "反馈" text, and its clicks reach onClick, which opens
        // FeedbackActivity.
        if (type == 2) {
            titleBar.setRightTextContent("反馈");
            titleBar.setRightTextOnClickListener(this);
        }

        // Shows the refreshing indicator before the first response arrives; refreshComplete turns
        // it off because pageNo is still 1 then.
        swipeToLoadLayout.setRefreshing(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the system item adapter and ignores taps while only the feedback adapter fills
                // the list. The relate id is parsed as a long, so a non-numeric id throws
                // NumberFormatException.
                if (adapter == null) {
                    return;
                }
                BaseMessageEntity messageEntity = adapter.getItem(i);
                Intent intent = new Intent();
                // relate types 3, 4, 5 map to detail types 1, 2, 3
                int type;
                // The local type declared above hides the field, so the category used for requests
                // is not changed here; only the value passed to RelateDetailActivity is set.
                if (messageEntity.getRelateType() == 3) {
                    type = 1;
                } else if (messageEntity.getRelateType() == 4) {
                    type = 2;
                } else if (messageEntity.getRelateType() == 5) {
                    type = 3;
                } else {
                    type = 0;
                }
                // Relate type 1 opens PostDetailActivity, 3 to 5 RelateDetailActivity, 6
                // CircleDetailActivity, 7 TeachersAcicity and 8 VideoDetailActivity; any other
                // value, 0 and 2 included, opens UserCenterActivity with the relate id as the user
                // id. For example, relate type 4 with relate id "57" starts RelateDetailActivity
                // with relateId 57 and type 2.
                if (messageEntity.getRelateType() == 1) {
                    intent.setClass(SystemMessageActivity.this, PostDetailActivity.class);
                    intent.putExtra("post_id", Long.parseLong(messageEntity.getRelateId()));
                    startActivity(intent);
                } else if (messageEntity.getRelateType() == 3 || messageEntity.getRelateType() == 4
                        || messageEntity.getRelateType() == 5) {
                    intent.setClass(SystemMessageActivity.this, RelateDetailActivity.class);
                    intent.putExtra("relateId", Long.parseLong(messageEntity.getRelateId()));
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (messageEntity.getRelateType() == 6) {
                    intent.setClass(SystemMessageActivity.this, CircleDetailActivity.class);
                    // The circle's relate id is passed under the key "position".
                    intent.putExtra("position", Long.parseLong(messageEntity.getRelateId()));
                    startActivity(intent);
                } else if (messageEntity.getRelateType() == 7) {
                    intent.setClass(SystemMessageActivity.this, TeachersAcicity.class);
                    intent.putExtra("teacher_id", Long.parseLong(messageEntity.getRelateId()));
                    startActivity(intent);
                } else if (messageEntity.getRelateType() == 8) {
                    intent.setClass(SystemMessageActivity.this, VideoDetailActivity.class);
                    intent.putExtra("post_id", Long.parseLong(messageEntity.getRelateId()));
                    startActivity(intent);
                } else {
                    intent = new Intent(SystemMessageActivity.this, UserCenterActivity.class);
                    intent.putExtra("user_id", Long.parseLong(messageEntity.getRelateId()));
                    startActivity(intent);
                }
            }
        });
        // A long press asks for confirmation before deleting, and returning true consumes the
        // press so no item click follows it.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                AlertDialog dialog = new AlertDialog.Builder(SystemMessageActivity.this).setTitle("温馨提示")
                        .setMessage("是否要删除这条消息")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i2) {
                                dialogInterface.dismiss();
                                if (adapter != null) {
                                    // The row is read again when the button is pressed, at the
                                    // position captured by the long press, and its message id is
                                    // sent as a string.
                                    presenter.deleteRequest(String.valueOf(adapter.getItem(i).getId()));
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create();
                // The dialog is shown only while the activity is not finishing, since a window
                // cannot be shown for an activity that is going away.
                if (!SystemMessageActivity.this.isFinishing() && !dialog.isShowing()) {
                    dialog.show();
                }
                return true;
            }
        });
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {
        // These views must be found here before onCreate reaches setRefreshing and the list
        // listeners, which use them.
        swipeToLoadLayout  = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout) ;
        listView = (ListView) findViewById(R.id.swipe_target);
        swipeToLoadLayout.setOnRefreshListener(refreshListener);
        swipeToLoadLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.right_text) {
            startActivity(new Intent(this, FeedbackActivity.class));
        }
    }

    @Override
    public void onSystemSuccess(SystemMessageListEntity entity) {
        // loadingMore is cleared and the indicator stopped before the adapter gets the rows, while
        // pageNo still names the page that was answered.
        loadingMore = false;
        refreshComplete();
        List<BaseMessageEntity> list = new ArrayList<>();
        // Each system row is copied into a BaseMessageEntity together with its message id, which
        // the delete dialog later sends.
        for (SystemMessageEntity bean : entity.getRows()) {
            BaseMessageEntity baseMessage = new BaseMessageEntity();
            baseMessage.setTitle(bean.getTitle());
            baseMessage.setContent(bean.getContent());
            baseMessage.setTime(bean.getAddTimeStr());
            baseMessage.setUserId(bean.getUserId());
            baseMessage.setRelateId(bean.getRelateId());
            baseMessage.setRelateType(bean.getRelateType());
            baseMessage.setId(bean.getId());//消息id
            list.add(baseMessage);
        }
        // The server's total count decides whether load-more stays enabled.
        setAdapter(list, entity.getCount());
    }

    @Override
    public void onQuestionSuccess(QuestionMessageListEntity entity) {
        loadingMore = false;
        refreshComplete();
        // Question rows keep their own entity type and go to FeedbackAdapter; the item-click and
        // delete handlers read only from SystemMessageItemAdapter.
        setFeedBackAdapter(entity.getRows(), entity.getCount());
    }

    @Override
    public void onForumSuccess(ForumMessageListEntity entity) {
        loadingMore = false;
        refreshComplete();
        List<BaseMessageEntity> list = new ArrayList<>();
        for (ForumMessageEntity bean : entity.getRows()) {
            BaseMessageEntity baseMessage = new BaseMessageEntity();
            // No message id is set: the screen deletes through the system notices' endpoint.
            baseMessage.setTitle(bean.getTitle());
            baseMessage.setContent(bean.getContent());
            baseMessage.setUserId(bean.getUserId());
            baseMessage.setRelateId(bean.getRelateId());
            baseMessage.setRelateType(bean.getRelateType());
            baseMessage.setTime(bean.getAddTimeStr());
            list.add(baseMessage);
        }
        setAdapter(list, entity.getCount());
    }

    @Override
    public void onFailure(String errorMsg) {
        // The indicator for the failed page is stopped before the rollback. If a load of page 2
        // fails, the load-more footer must stop; after pageNo-- the value would be 1 and
        // refreshComplete would stop the refresh indicator instead.
        refreshComplete();
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        showToast(errorMsg);
    }

    @Override
    public void onDeleteSuccess(DeleteNoticeEntity entity) {
        Log.e(TAG, "onDeleteSuccess: " + entity.isResult() );
        // Only a true result reloads the list, by putting the layout back into its refreshing
        // state; a false result is just logged.
        if (entity.isResult()){
            swipeToLoadLayout.setRefreshing(true);
        }
    }


    /**
     * FeedbackAdapter is created and attached to the list on first use; page 1 replaces its rows
     * and later pages append to them.
     */
    private void setFeedBackAdapter(List<QuestionMessageEntity> list, int count) {
        if (feedbackAdapter == null) {
            feedbackAdapter = new FeedbackAdapter(this);
            listView.setAdapter(feedbackAdapter);
        }

        if (pageNo == 1) {
            feedbackAdapter.setDataList(list);
        } else {
            feedbackAdapter.appendList(list);
        }
        // Load-more stays on while fewer rows are held than the server count: 20 held of 35 keeps
        // it on, and 35 of 35 turns it off. A count of 0 turns it off even when rows came back.
        if (feedbackAdapter.getCount() >= count) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }
    }

    /**
     * Follows the same paging rules as setFeedBackAdapter, but for SystemMessageItemAdapter, the
     * adapter that the item-click and delete handlers read from.
     */
    private void setAdapter(List<BaseMessageEntity> list, int count) {
        if (adapter == null) {
            adapter = new SystemMessageItemAdapter(this);
            listView.setAdapter(adapter);
        }

        if (pageNo == 1) {
            adapter.setDataList(list);
        } else {
            adapter.appendList(list);
        }
        if (adapter.getCount() >= count) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }
    }


    /**
     * Picks the indicator from pageNo: page 1 came from a refresh and any higher page from
     * load-more.
     */
    private void refreshComplete() {
        if (pageNo == 1) {
            swipeToLoadLayout.setRefreshing(false);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

}
