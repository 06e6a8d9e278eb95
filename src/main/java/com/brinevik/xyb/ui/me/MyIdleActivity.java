/*
 * Shows one user's idle-item (equipment transfer) entries in a paged list, loaded through
 * MyIdlePresenter, with pull-to-refresh and load-more from SwipeToLoadLayout. The shared pageNo
 * decides whether a result replaces the list or is appended, and which loading indicator is
 * stopped. The loadingMore flag lets a failed load-more roll pageNo back. Row buttons for refresh,
 * shelve, edit and delete go to presenter calls, and each success callback that changes data asks
 * for a refresh. Report options and share targets are offered through a ShareActionSheet and a
 * bottom list dialog.
 */
package com.brinevik.xyb.ui.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.brinevik.xyb.ui.find.recruit.SendIdleActivity;
import com.brinevik.xyb.ui.group.contract.MyIdleContract;
import com.brinevik.xyb.ui.group.presenter.MyIdlePresenter;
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

public class MyIdleActivity extends BaseActivity<MyIdlePresenter> implements MyIdleContract.View {

    /**
     * Bound by Butter Knife in onCreate, so both views are set only after ButterKnife.bind has
     * run.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout loadLayout;
    @BindView(R.id.swipe_target)
    ListView listView;
    /**
     * Page last requested, starting at 1; a refresh resets it to 1 and each load-more raises it by
     * one.
     */
    private int pageNo = 1;
    /**
     * True only while a load-more request is pending, so onFailure knows whether pageNo must be
     * rolled back.
     */
    private boolean loadingMore;
    /**
     * Owner of the listed entries, read from the "user_id" extra; -1 when the extra is absent.
     */
    private long userId = -1;
    private EquipmentTransferListEntity recruitListEntity;
    private EquipmentTransferAdapter recruitAdapter;
    /**
     * Passed to the adapter to decide whether row actions are shown; false whenever userId is not
     * the current user's id.
     */
    private boolean isShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_myrecruit);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onRefrshEvent only fires while the
        // activity exists.
        EventBus.getDefault().register(this);
        createPresenter(new MyIdlePresenter(this));

        userId = getIntent().getLongExtra("user_id", -1);
        //如果不是自己，不显示操作按钮
        if (userId != XYBApplication.getInstance().getUserId_2()) {
            isShow = false;
        }
        titleBar.setTitleContent(getIntent().getStringExtra("title"));

        loadLayout.setRefreshing(true);
        loadLayout.setOnRefreshListener(refreshListener);
        loadLayout.setOnLoadMoreListener(loadMoreListener);
        // The second argument, 2, is handed to the adapter as given; it matches the "type" extra
        // of 2 sent when a row is opened.
        recruitAdapter = new EquipmentTransferAdapter(this, 2, isShow);
        listView.setAdapter(recruitAdapter);
        recruitAdapter.setOnTachLisener(tachLisener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyIdleActivity.this, RelateDetailActivity.class);
                intent.putExtra("type", 2);
                // The clicked row's id is taken from the adapter, so the detail screen opens the
                // entry at that list position.
                intent.putExtra("relateId", recruitAdapter.getItem(i).getId());
                startActivity(intent);

            }
        });
    }

    /**
     * Any non-empty String posted on the default EventBus starts a refresh on the main thread; an
     * empty string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefrshEvent(String refresh) {
        if (!"".equals(refresh)) {
            loadLayout.setRefreshing(true);
        }
    }

    /**
     * 操作完之后刷新界面
     */
    public void refreshData() {
        // Only shows the refreshing state; the list request itself is sent from refreshListener,
        // which resets pageNo to 1.
        loadLayout.setRefreshing(true);
    }

    /**
     * Stops whichever indicator matches the request: with pageNo 1 the refresh spinner stops, and
     * with pageNo 3 after two load-mores the load-more footer stops.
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

    /**
     * A refresh always asks for page 1, so setAdapter will replace the list instead of appending.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh() {
            pageNo = 1;
            presenter.getRecruitList(pageNo, 1, userId);
        }
    };
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page number is raised before the response arrives; on failure it is rolled
            // back, so the next load-more asks for that page again.
            pageNo = pageNo + 1;
            loadingMore = true;
            presenter.getRecruitList(pageNo, 1, userId);
        }
    };
    /**
     * Every callback gets the row position and reads that row from the adapter at click time.
     */
    private RecruitAdapter.OnTachLisener tachLisener = new RecruitAdapter.OnTachLisener() {
        @Override
        public void onClikRefrsh(int pop) {
            // The result arrives in onRefrshSuccess, which refreshes the list on success or shows
            // a toast when the result is false.
            presenter.getRefrsh(recruitAdapter.getItem(pop).getId());
        }

        @Override
        public void onClikEdit(int pop) {
            showAlertDialog(pop);
        }

        @Override
        public void onClikShare(int pop) {
        }

        @Override
        public void onClikUp(int pop) {
            // State 1 sends getShelve with 0 and state 2 sends it with 1; any other state sends no
            // request and only shows a toast.
            if (recruitAdapter.getItem(pop).getState() == 1) {
                presenter.getShelve(recruitAdapter.getItem(pop).getId(), 0);
            } else if (recruitAdapter.getItem(pop).getState() == 2) {
                presenter.getShelve(recruitAdapter.getItem(pop).getId(), 1);
            } else {
                showToast("待审核状态，不能上架");
            }
        }
    };

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onShelveSuccess(AddOkEntity addOkEntity) {
        // A true result refreshes the whole list from page 1 so the changed entry shows its new
        // state.
        if (addOkEntity.isResult()) {
            showToast("操作成功");
            refreshData();
        } else {
            showToast("操作失败");
        }
    }

    @Override
    public void onRefrshSuccess(AddOkEntity addOkEntity) {

        if (addOkEntity.isResult()) {
            showToast("刷新成功");
            refreshData();
        } else {
            showToast("每天只能刷新一次");
        }
    }

    @Override
    public void onReportSuccess(AddOkEntity addOkEntity) {

        if (addOkEntity.isResult()) {
            showToast("举报成功");
        }
    }

    @Override
    public void onDeleteSuccess(AddOkEntity addOkEntity) {
        if (addOkEntity.isResult()) {
            showToast("已删除");
            refreshData();
        } else {
            showToast("删除失败");
        }
    }

    @Override
    public void RecruitListSuccess(EquipmentTransferListEntity recruitListEntity) {
        loadingMore = false;
        this.recruitListEntity = recruitListEntity;

        refreshComplete();
        setAdapter(recruitListEntity.getRows());
        // Load-more stays on until the adapter holds as many rows as the reported count; with 20
        // rows loaded and a count of 20 it is turned off.
        if (recruitAdapter.getCount() >= recruitListEntity.getCount()) {
            loadLayout.setLoadMoreEnabled(false);
        } else {
            loadLayout.setLoadMoreEnabled(true);
        }
    }

    private void setAdapter(List<EquipmentTransferEntity> recruitlist) {
        // Page 1 replaces the adapter's data, so old rows vanish after a refresh; later pages are
        // added to the end.
        if (pageNo == 1) {
            recruitAdapter.setDataList(recruitlist);
        } else {
            recruitAdapter.appendList(recruitlist);
        }
    }

    @Override
    public void onFailure(String message) {
        refreshComplete();
        // A failed refresh leaves pageNo at 1; a failed load-more from page 2 to 3 puts pageNo
        // back to 2.
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        showToast(message);
    }


    /**
     * 编辑/删除选择弹窗，设置按钮点击事件
     */
    private void showAlertDialog(int pop) {
        // The dialog is shown before its views are looked up, because an AlertDialog installs its
        // content view only when shown.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit, null);
        dialog.setView(view);
        if (!MyIdleActivity.this.isFinishing()) {
            dialog.show();
        }
        TextView txt_update = (TextView) dialog.findViewById(R.id.txt_update);
        TextView txt_delete = (TextView) dialog
                .findViewById(R.id.txt_delete);
        txt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyIdleActivity.this, SendIdleActivity.class);
                // The row is passed to SendIdleActivity as a Serializable extra under
                // "recriut_data" for editing.
                intent.putExtra("recriut_data", (Serializable) recruitAdapter.getItem(pop));
                startActivity(intent);
                dialog.dismiss();


            }
        });
        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete does not act at once: it opens a confirmation dialog and closes this one.
                showAlertDialog_delete(pop);
                dialog.dismiss();
            }
        });
    }

    /**
     * 删除招聘信息的提示
     */
    private void showAlertDialog_delete(int pop) {
        // Built the same way as the edit dialog, with buttons looked up only after show().
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_double_btn, null);
        dialog.setView(view);
        if (!this.isFinishing()) {
            dialog.show();
        }
        TextView message = (TextView) dialog.findViewById(R.id.message);
        TextView cancel = (TextView) dialog
                .findViewById(R.id.cancel);
        TextView confirm = (TextView) dialog
                .findViewById(R.id.confirm);
        message.setText("确定要删除该条招聘信息吗？");
        cancel.setText("取消");
        confirm.setText("确定");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this confirm button sends the delete; the result goes to onDeleteSuccess,
                // which refreshes the list when it succeeds.
                presenter.getDelete(recruitAdapter.getItem(pop).getId());
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {

    }


    /**
     * Builds the share payload from the row's share URL with "?share=1" added, a fixed title and
     * the app logo, then opens the action sheet.
     */
    public void showShare(int pop) {
        ShareEntity shareEntity = new ShareEntity();

        EquipmentTransferEntity recruitEntity = recruitAdapter.getItem(pop);
        String title = recruitEntity.getTitle();
        String address = "地址：" + recruitEntity.getProvince()
                + recruitEntity.getCity() + recruitEntity.getCounty();
        shareEntity.setUrl(recruitEntity.getShareUrl() + "?share=1");
        shareEntity.setTitle("二手闲置");
        shareEntity.setImg_default(R.drawable.logo);

        ShareActionSheet.OnShareClickListener listener = new ShareActionSheet.OnShareClickListener() {
            @Override
            public void shareToWeiXin(int SendMessageToWX) {
                // The WeChat target argument from the sheet is passed on unchanged, together with
                // 0.
                SNSShareUtil.getInstance(MyIdleActivity.this).shareToWeiXin(shareEntity, SendMessageToWX, 0);
            }

            @Override
            public void shareToQQ(boolean isQQZone) {
                SNSShareUtil.getInstance(MyIdleActivity.this).shareToQQ(MyIdleActivity.this, shareEntity, isQQZone);
            }

            @Override
            public void report() {//举报
                // Report opens the option dialog filled with OptionUtil.getReport for this row
                // position.
                showDialog(OptionUtil.getReport(), pop);
            }
        };

        ShareActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .bindData(shareEntity)
                .setShareClickListener(listener)
                .show();
    }

    /**
     * Shows the options as a full-width list dialog anchored at the bottom, with a check mark on
     * the selected row.
     */
    private void showDialog(final List<OptionModel> organizationList, final int pop) {
        final Dialog mCameraDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.pop_listview, null);
        ListView lv_pop = (ListView) root.findViewById(R.id.lv_pop);
        TextView txt_cansel = (TextView) root.findViewById(R.id.txt_cansel);
        TextView txt_sure = (TextView) root.findViewById(R.id.txt_sure);
        // In convert, a fourth argument other than -1 marks the checked row: that row shows the
        // check icon and blue text, and the others hide the icon.
        final MyBaseAdapter adapter = new MyBaseAdapter<OptionModel>(this, organizationList, R.layout.item_list_check) {
            @Override
            public void convert(MyBaseAdapter.ViewHolder holder, OptionModel item, int position, int pop) {
                TextView txt = holder.findViewById(R.id.txt_name);
                ImageView img_check = holder.findViewById(R.id.img_check);
                txt.setText(organizationList.get(position).getName());
                if (pop != -1) {
                    if (position == pop) {
                        img_check.setVisibility(View.VISIBLE);
                        txt.setTextColor(getResources().getColor(R.color.blue_nor));
                    } else {
                        img_check.setVisibility(View.GONE);
                        txt.setTextColor(getResources().getColor(R.color.content));
                    }
                }
            }

        };

        lv_pop.setAdapter(adapter);
        // 设置mCameraDialog的布局和大小
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 设置mCameraDialog弹出和消失的动画
        dialogWindow.setWindowAnimations(R.style.dialogstyle_pop);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // More than 8 options fix the height to the screen height minus 300 px so the list
        // scrolls; up to 8 options wrap their content.
        if (organizationList.size() > 8) {
            lp.height = getScreenHeight() - 300;
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        root.measure(0, 0);
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        if (!MyIdleActivity.this.isFinishing()) {
            mCameraDialog.show();
        }
        txt_cansel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });

        lv_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // The tap updates the adapter's checked row, which drives convert, and the index
                // is kept in tionPosition.
                adapter.setCheckItem(position);
                tionPosition = position;
            }
        });


    }

    /**
     * Index of the last option tapped in the list dialog; starts at 0.
     */
    private int tionPosition = 0;
}
