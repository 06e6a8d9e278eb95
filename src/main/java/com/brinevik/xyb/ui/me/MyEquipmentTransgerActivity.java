/*
 * Shows a paged list of equipment-transfer entries for the user id passed in the intent, using
 * MyEquimentTransgerPresenter and an EquipmentTransferAdapter. Pull-to-refresh resets pageNo to 1
 * and load-more advances it. onSuccess then either replaces or appends rows depending on pageNo,
 * and onFailure rolls back a failed load-more. Row buttons trigger refresh, shelve, edit and
 * delete requests; each successful one, and any non-empty String posted on EventBus, calls
 * refreshData to reload. Edit, delete and report each open a dialog that keeps the tapped adapter
 * position. onCreate registers with EventBus and onDestroy unregisters.
 */
package com.brinevik.xyb.ui.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.OptionModel;
import com.brinevik.xyb.entity.ShareEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MyBaseAdapter;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.adapter.EquipmentTransferAdapter;
import com.brinevik.xyb.ui.find.adapter.RecruitAdapter;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferListEntity;
import com.brinevik.xyb.ui.find.recruit.RelateDetailActivity;
import com.brinevik.xyb.ui.find.recruit.SendEquipmentTransferActivity;
import com.brinevik.xyb.ui.me.contract.MyEquipmentTransgerContract;
import com.brinevik.xyb.ui.me.presenter.MyEquimentTransgerPresenter;
import com.brinevik.xyb.util.OptionUtil;
import com.brinevik.xyb.util.SNSShareUtil;
import com.brinevik.xyb.view.ShareActionSheet;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyEquipmentTransgerActivity extends BaseActivity<MyEquimentTransgerPresenter> implements MyEquipmentTransgerContract.View {

    @BindView(R.id.swipe_target)
    ListView listView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout loadLayout;

    /**
     * 1-based page number. It decides whether a result replaces the list or is appended to it, and
     * which loading indicator refreshComplete stops.
     */
    private int pageNo = 1;
    /**
     * True only while a load-more request is in flight. onFailure uses it to decide whether pageNo
     * must be rolled back.
     */
    private boolean loadingMore;
    private EquipmentTransferAdapter recruitAdapter;
    /**
     * Id of the user whose entries are listed. It stays -1 when the intent has no "user_id" extra.
     */
    private long userId = -1;
    /**
     * Becomes false when the listed user differs from the application's getUserId_2 value. It is
     * handed to the adapter, which receives it at construction.
     */
    private boolean isShow = true;

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Every refresh restarts at the first page, so onSuccess replaces the whole list
            // instead of appending to it.
            pageNo = 1;
            presenter.getList(pageNo,userId);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is advanced before the request is sent and is rolled back in onFailure
            // when the request fails.
            pageNo++;
            loadingMore = true;
            presenter.getList(pageNo,userId);
        }
    };

    // item编辑提交
    private RecruitAdapter.OnTachLisener tachLisener = new RecruitAdapter.OnTachLisener() {
        @Override
        public void onClikRefrsh(int position) {
            // Positions index into the adapter, which holds the rows of every loaded page.
            presenter.getRefrsh(recruitAdapter.getItem(position).getId());
        }

        @Override
        public void onClikEdit(int position) {
            showAlertDialog(position);
        }

        @Override
        public void onClikUp(int position) {
            // Only states 1 and 2 send a request. State 1 sends getShelve(id, 0), state 2 sends
            // getShelve(id, 1), and any other state does nothing.
            if (recruitAdapter.getItem(position).getState() == 1) {
                presenter.getShelve(recruitAdapter.getItem(position).getId(), 0);
            } else if (recruitAdapter.getItem(position).getState() == 2) {
                presenter.getShelve(recruitAdapter.getItem(position).getId(), 1);
            }
        }

        @Override
        public void onClikShare(int position) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_myrecruit);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        createPresenter(new MyEquimentTransgerPresenter(this));

        // A missing extra gives -1.
        userId = getIntent().getLongExtra("user_id", -1);
        if (userId != XYBApplication.getInstance().getUserId_2()){
            isShow = false;
        }

        titleBar.setTitleContent(getIntent().getStringExtra("title"));
        // onCreate makes no direct getList call. The first page is requested only through
        // refreshListener.
        loadLayout.setRefreshing(true);
        loadLayout.setOnRefreshListener(refreshListener);
        loadLayout.setOnLoadMoreListener(loadMoreListener);
        recruitAdapter = new EquipmentTransferAdapter(this, 4 , isShow);
        listView.setAdapter(recruitAdapter);
        recruitAdapter.setOnTachLisener(tachLisener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyEquipmentTransgerActivity.this , RelateDetailActivity.class);
                // The detail screen receives the type value 3 together with the tapped row's id as
                // "relateId".
                intent.putExtra("type", 3);
                intent.putExtra("relateId", recruitAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
    }

    // 从下个页面回来刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefrshEvent(String s) {
        // An empty string is ignored. Any other String event reloads the list from page 1 through
        // the refresh indicator.
        if (!"".equals(s)) {
            refreshData();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // This only turns on the refresh indicator. The data itself is fetched by refreshListener,
        // which resets pageNo to 1.
        loadLayout.setRefreshing(true);
    }

    /**
     * Stops the indicator that matches the request that just ended. Page 1 came from a
     * pull-to-refresh; any higher page came from load-more.
     */
    private void refreshComplete() {
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onShelveSuccess(AddOkEntity entity) {
        if (entity.isResult()) {
            showToast("操作成功");
            refreshData();
        } else {
            showToast("操作失败");
        }
    }

    @Override
    public void onRefrshSuccess(AddOkEntity entity) {
        if (entity.isResult()) {
            showToast("刷新成功");
            refreshData();
        } else {
            showToast("每天只能刷新一次");
        }
    }

    @Override
    public void onReportSuccess(AddOkEntity entity) {
        if (entity.isResult()) {
            showToast("举报成功");
        }
    }

    @Override
    public void onDeleteSuccess(AddOkEntity entity) {
        if (entity.isResult()) {
            showToast("已删除");
            refreshData();
        } else {
            showToast("删除失败");
        }
    }

    @Override
    public void onSuccess(EquipmentTransferListEntity recruitListEntity) {
        // Cleared before anything else so that a later failure does not decrement pageNo for a
        // load that succeeded.
        loadingMore = false;
        refreshComplete();
        setAdapter(recruitListEntity.getRows());

        // Load-more stays enabled until the adapter holds at least the total count reported by the
        // server. For example, with a reported count of 25 and 10 rows per page, the counts 10 and
        // 20 keep it enabled and 25 disables it.
        if (recruitAdapter.getCount() >= recruitListEntity.getCount()) {
            loadLayout.setLoadMoreEnabled(false);
        } else {
            loadLayout.setLoadMoreEnabled(true);
        }
    }

    private void setAdapter(List<EquipmentTransferEntity> list) {
        // Page 1 replaces the rows and scrolls back to the top. Later pages are appended, so
        // adapter positions keep indexing across all loaded pages.
        if (pageNo == 1) {
            recruitAdapter.setDataList(list);
            listView.setSelection(0);
        } else {
            recruitAdapter.appendList(list);
        }
    }

    @Override
    public void onFailure(String msg) {
        // This runs before the rollback so that pageNo still names the failed page. For example,
        // when page 3 fails, the load-more indicator is the one stopped, and only then does pageNo
        // go back to 2.
        refreshComplete();
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        showToast(msg);
    }

    /**
     * pop is the adapter position of the row whose edit button was tapped.
     */
    private void showAlertDialog(final int pop) {
        final AlertDialog dialog = new AlertDialog.Builder(MyEquipmentTransgerActivity.this).create();
        View view = LayoutInflater.from(MyEquipmentTransgerActivity.this).inflate(R.layout.dialog_edit, null);
        dialog.setView(view);
        dialog.show();
        // The window's content is replaced after show(). The TextViews found next belong to this
        // layout, not to the view inflated above.
        dialog.getWindow().setContentView(R.layout.dialog_edit);
        TextView txt_update = dialog.findViewById(R.id.txt_update);
        TextView txt_delete = dialog.findViewById(R.id.txt_delete);
        txt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEquipmentTransgerActivity.this, SendEquipmentTransferActivity.class);
                // The whole entity is passed to the edit screen as a Serializable extra under
                // "eq_data".
                intent.putExtra("eq_data", (Serializable) recruitAdapter.getItem(pop));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete first opens a confirmation dialog and then closes this one. No delete
                // request is sent from here.
                showAlertDialog_delete(pop);
                dialog.dismiss();
            }
        });
    }

    private void showAlertDialog_delete(final int pop) {
        final AlertDialog dialog = new AlertDialog.Builder(MyEquipmentTransgerActivity.this).create();
        View view = LayoutInflater.from(MyEquipmentTransgerActivity.this).inflate(R.layout.dialog_double_btn, null);
        dialog.setView(view);
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_double_btn);
        TextView message_title = dialog.findViewById(R.id.message);
        TextView cancel_title = dialog.findViewById(R.id.cancel);
        TextView confirm_title = dialog.findViewById(R.id.confirm);
        message_title.setText("确定要删除该条数据吗？");
        cancel_title.setText("取消");
        confirm_title.setText("确定");
        cancel_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only on confirmation. onDeleteSuccess reloads the
                // list when the result is positive.
                presenter.getDelete(recruitAdapter.getItem(pop).getId());
                dialog.dismiss();
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the share payload from the row at the given position and opens the share sheet.
     * Report goes through the option dialog in showDialog.
     */
    public void showShare(final int position) {
        final ShareEntity shareEntity = new ShareEntity();
        double price = recruitAdapter.getItem(position).getPrice();
        // A price of exactly 0.0 is replaced by a fixed text. Any other value is appended as a
        // double, so 1.5 becomes "1.5".
        String s = price == 0.0 ? "面议" : "" + price;
        String shareText = "说明：" + recruitAdapter.getItem(position).getTitle()
                + "\n转让费：" + s + "万"
                + "\n地址：" + recruitAdapter.getItem(position).getProvince()
                + recruitAdapter.getItem(position).getCity()
                + recruitAdapter.getItem(position).getCounty();
        shareEntity.setUrl("http://rap.dev.example/workspace/myWorkspace.action?projectId=14#856");
        shareEntity.setTitle("洗衣通店铺转让");
        shareEntity.setContent(shareText);
        // A non-empty pics value is used as the share image URL. Otherwise the logo drawable is
        // used.
        if (!TextUtils.isEmpty(recruitAdapter.getItem(position).getPics())) {
            shareEntity.setImageUrl(recruitAdapter.getItem(position).getPics());
        } else {
            shareEntity.setImg_default(R.drawable.logo);
        }

        ShareActionSheet.OnShareClickListener shareClickListener = new ShareActionSheet.OnShareClickListener() {
            @Override
            public void shareToWeiXin(int type) {
                SNSShareUtil.getInstance(MyEquipmentTransgerActivity.this).shareToWeiXin(shareEntity, type, 0);
            }

            @Override
            public void shareToQQ(boolean isShareToQzone) {
                SNSShareUtil.getInstance(MyEquipmentTransgerActivity.this).shareToQQ(MyEquipmentTransgerActivity.this, shareEntity, isShareToQzone);
            }

            @Override
            public void report() {
                // 举报
                showDialog(OptionUtil.getReport(), position);
            }
        };

        ShareActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .bindData(shareEntity)
                .setShareClickListener(shareClickListener)
                .show();
    }

    /**
     * Index of the report option last tapped in showDialog. It starts at 0, so confirming without
     * tapping sends the first option. Because it is a field that showDialog never resets, it also
     * keeps its value between dialogs.
     */
    private int tionPosition = 0;

    /**
     * pop is the adapter position of the entry being reported, and list holds the report options
     * shown as checkable rows.
     */
    private void showDialog(final List<OptionModel> list, final int pop) {
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_listview, null);
        ListView lv = inflate.findViewById(R.id.lv_pop);
        TextView txt_cansel = inflate.findViewById(R.id.txt_cansel);
        TextView txt_sure = inflate.findViewById(R.id.txt_sure);
        final MyBaseAdapter baseAdapter = new MyBaseAdapter<OptionModel>(this, list, R.layout.item_list_check) {
            @Override
            public void convert(ViewHolder holder, OptionModel item, int position, int currentPosition) {
                TextView name = (TextView) holder.findViewById(R.id.txt_name);
                ImageView img_check = (ImageView) holder.findViewById(R.id.img_check);
                name.setText(list.get(position).getName());
                // When nothing is selected (-1), the check mark and text colour are left
                // unchanged.
                if (currentPosition != -1) {
                    if (currentPosition == position) {
                        img_check.setVisibility(View.VISIBLE);
                        name.setTextColor(getResources().getColor(R.color.blue_nor));
                    } else {
                        img_check.setVisibility(View.GONE);
                        name.setTextColor(getResources().getColor(R.color.content));
                    }
                }
            }
        };
        lv.setAdapter(baseAdapter);
        dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle_pop);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Lists longer than eight options get a fixed height of the screen height minus 300 px,
        // for example 1620 on a 1920 px screen. Shorter lists wrap their content.
        if (list.size() > 8) {
            lp.height = getScreenHeight() - 300;
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        inflate.measure(0, 0);
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        dialog.show();
        txt_cansel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The report carries the entry's id and the name of the option at tionPosition.
                presenter.getReport(recruitAdapter.getItem(pop).getId(), list.get(tionPosition).getName());
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updates the check mark in the adapter and records the choice that the confirm
                // button will send.
                baseAdapter.setCheckItem(position);
                tionPosition = position;
            }
        });
    }
}
