/*
 * Shows a paged list of recruitment posts for the user id passed in the intent, and lets the user
 * refresh, shelve, edit, delete, share or report each one. Page requests go through the presenter.
 * Its callbacks (list success, failure and the per-action results) update the adapter and the
 * swipe layout's refresh and load-more indicators. pageNo and loadingMore are shared between the
 * listeners and the callbacks: a refresh resets pageNo to 1, a load-more advances it, and a failed
 * load-more steps it back. Successful shelve, refresh and delete results, and any non-empty String
 * posted on the EventBus, put the layout back into the refreshing state.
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
import com.brinevik.xyb.ui.find.adapter.RecruitAdapter;
import com.brinevik.xyb.ui.find.bean.AddOkEntity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.find.bean.RecruitEntity;
import com.brinevik.xyb.ui.find.bean.RecruitListEntity;
import com.brinevik.xyb.ui.find.recruit.PostRecruitActivity;
import com.brinevik.xyb.ui.find.recruit.RelateDetailActivity;
import com.brinevik.xyb.ui.group.contract.MyRecruitContract;
import com.brinevik.xyb.ui.group.presenter.MyRecruitPresenter;
import com.brinevik.xyb.util.GsonUtils;
import com.brinevik.xyb.util.OptionUtil;
import com.brinevik.xyb.util.SNSShareUtil;
import com.brinevik.xyb.view.ShareActionSheet;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Pkg com.brinevik.xyb.ui.me
 * @Description:我的招聘
 */

public class MyRecruit_Activity extends BaseActivity<MyRecruitPresenter> implements MyRecruitContract.View {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout loadLayout;

    @BindView(R.id.swipe_target)
    ListView listView;
    RecruitAdapter recruitAdapter;
    /**
     * Page currently requested or shown. At 1 the rows are replaced and the refresh indicator is
     * stopped. Higher values append rows and stop the load-more indicator instead.
     */
    private int pageNo = 1;
    /**
     * True only while a load-more request is outstanding, so onFailure knows to undo the pageNo
     * increment.
     */
    private boolean loadingMore;
    /**
     * Whose posts are listed; -1 when the intent has no user_id extra.
     */
    private long userId = -1;
    private boolean isShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_myrecruit);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onRefrshEvent only receives events
        // between those two points.
        EventBus.getDefault().register(this);
        createPresenter(new MyRecruitPresenter(this));

        userId = getIntent().getLongExtra("user_id", -1);
        // Any mismatch, including the -1 default, clears isShow before it is handed to the
        // adapter.
        if (userId != XYBApplication.getInstance().getUserId_2()) {
            isShow = false;
        }

        titleBar.setTitleContent(getIntent().getStringExtra("title"));

        loadLayout.setRefreshing(true);
        loadLayout.setOnRefreshListener(refreshListener);
        loadLayout.setOnLoadMoreListener(loadMoreListener);
        // The adapter receives tachLisener for its per-row actions, the constant 2 and the isShow
        // flag.
        recruitAdapter = new RecruitAdapter(this, tachLisener, 2, isShow);
        listView.setAdapter(recruitAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyRecruit_Activity.this, RelateDetailActivity.class);
                intent.putExtra("type", 1);
                // relateId is the tapped row's id, sent together with type 1.
                intent.putExtra("relateId", recruitAdapter.getItem(position).getId());
                startActivity(intent);

            }
        });

    }

    /**
     * Delivered on the main thread, so it may touch views directly. It receives every String
     * posted on the default bus: any non-empty text triggers a reload, whatever it says, and an
     * empty string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefrshEvent(String msg) {
        if (!"".equals(msg)) {
            refreshData();
        }

    }


    @Override
    public void initView() {
    }

    /**
     * Only turns the refreshing indicator on. The request itself is issued by
     * refreshListener.onRefresh, which resets pageNo to 1.
     */
    public void refreshData() {
        loadLayout.setRefreshing(true);
    }

    /**
     * Picks the indicator to stop from pageNo, so it must run before onFailure steps pageNo back.
     * With pageNo 2 it stops the load-more spinner; with 1, the refresh spinner.
     */
    private void refreshComplete() {
        if (1 == pageNo) {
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

            default:
                break;
        }
    }


    /**
     * Result of a shelve or unshelve request. On success the list is reloaded from page 1 to show
     * the new state.
     */
    @Override
    public void onShelveSuccess(AddOkEntity addOkEntity) {
        if (addOkEntity.isResult()) {
            showToast("操作成功");
            refreshData();
        } else {
            showToast("操作失败");
        }


    }

    /**
     * A false result is always shown as the once-per-day limit message, whatever the server's
     * reason.
     */
    @Override
    public void onRefrshSuccess(AddOkEntity addOkEntity) {
        if (addOkEntity.isResult()) {
            showToast("刷新成功");
            refreshData();
        } else {
            showToast("每天只能刷新一次");
        }
    }

    /**
     * Reporting does not change the list, so there is no reload, and a false result shows nothing.
     */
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

    /**
     * Clears loadingMore first, so a later failure does not roll back a page that did arrive.
     */
    @Override
    public void RecruitListSuccess(RecruitListEntity recruitListEntity) {
        loadingMore = false;
        refreshComplete();
        setAdapter(recruitListEntity.getRows());
        // Load-more stays enabled while the adapter holds fewer rows than the server's total. For
        // example, a total of 25 with 20 rows after two pages keeps it on, and reaching 25 turns
        // it off. A total of 0 with no rows also turns it off.
        if (recruitAdapter.getCount() >= recruitListEntity.getCount()) {
            loadLayout.setLoadMoreEnabled(false);
        } else {
            loadLayout.setLoadMoreEnabled(true);
        }

    }

    /**
     * Page 1 replaces the rows and scrolls to the top; later pages append and keep the scroll
     * position.
     */
    private void setAdapter(List<EquipmentTransferEntity> list) {
        if (1 == pageNo) {
            recruitAdapter.setDataList(list);
            listView.setSelection(0);
        } else {
            recruitAdapter.appendList(list);
        }
    }


    /**
     * Example: from page 1, a load-more sets pageNo to 2. If it fails, refreshComplete stops the
     * load-more spinner while pageNo is still 2, and pageNo then returns to 1, so the next
     * load-more asks for page 2 again. A failed refresh leaves pageNo at 1.
     */
    @Override
    public void onFailure(String message) {
        showToast(message);
        refreshComplete();
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
    }

    /**
     * Pull-to-refresh always restarts at page 1 for the listed user.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageNo = 1;
            presenter.getRecruitList(pageNo, userId);
        }
    };

    /**
     * Advances the page before the request and sets the flag, so onFailure can undo the step.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            pageNo++;
            loadingMore = true;
            presenter.getRecruitList(pageNo, userId);
        }
    };
    /**
     * Per-row actions reported by the adapter by position; each one reads the row from
     * recruitAdapter at that position.
     */
    private RecruitAdapter.OnTachLisener tachLisener = new RecruitAdapter.OnTachLisener() {
        @Override
        public void onClikRefrsh(int position) {
            // The id is read from the adapter's row at that position. It is turned into text and
            // parsed back to an int, which throws if it does not fit in an int.
            presenter.getRefrsh(Integer.parseInt("" + recruitAdapter.getItem(position).getId()));
        }

        @Override
        public void onClikEdit(int position) {
            showAlertDialog(position);
        }

        // A row in state 1 is sent with target 0, and a row in state 2 with target 1. Any other
        // state only shows the pending-review toast and sends nothing.
        @Override
        public void onClikUp(int position) {
            //    0：下架   1：上架
            if (recruitAdapter.getItem(position).getState() == 1) {
                presenter.getShelve(Integer.parseInt("" + recruitAdapter.getItem(position).getId()), 0);
            } else if (recruitAdapter.getItem(position).getState() == 2) {
                presenter.getShelve(Integer.parseInt("" + recruitAdapter.getItem(position).getId()), 1);

            } else {
                showToast("待审核状态，不能上架");
            }

        }

        @Override
        public void onClikShare(int position) {


        }
    };


    /**
     * pop is the adapter position of the row being edited; the dialog offers modify and delete.
     */
    private void showAlertDialog(final int pop) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View noticeView = LayoutInflater.from(this).inflate(R.layout.dialog_edit, null);
        dialog.setView(noticeView);
        dialog.show();
        // The layout is set on the window after show(), replacing the content the AlertDialog
        // installs when first shown. That is why the text views are looked up through the dialog
        // rather than on noticeView.
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_edit);

        TextView modify = (TextView) dialog.findViewById(R.id.txt_update);
        TextView delete = (TextView) dialog.findViewById(R.id.txt_delete);

        modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyRecruit_Activity.this, PostRecruitActivity.class);
                // Converts the list row into a RecruitEntity by serializing it to JSON and parsing
                // it back with Gson. Fields are matched by name, and any the RecruitEntity lacks
                // are dropped.
                RecruitEntity recruitEntity = GsonUtils.gosnUtils().getGson().fromJson(
                        GsonUtils.gosnUtils().getGson().toJson(recruitAdapter.getItem(pop)), RecruitEntity.class);
                intent.putExtra("recriut_data", recruitEntity);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the confirmation dialog and closes this one; nothing is deleted unless the
                // user confirms there.
                showAlertDialog_delete(pop);
                dialog.dismiss();

            }
        });

    }

    /**
     * Confirm sends the delete request, after which onDeleteSuccess reloads the list on success;
     * cancel only closes the dialog.
     */
    private void showAlertDialog_delete(final int pop) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View noticeView = LayoutInflater.from(this).inflate(R.layout.dialog_double_btn, null);
        dialog.setView(noticeView);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_double_btn);

        TextView message = (TextView) dialog.findViewById(R.id.message);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        message.setText("确定要删除该条招聘信息吗？");
        cancel.setText("取消");
        confirm.setText("确定");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getDelete(Integer.parseInt("" + recruitAdapter.getItem(pop).getId()));
                dialog.dismiss();

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds share text from the row at position: job name, salary per month, and an address
     * joined from province, city and county with no separators.
     */
    public void showShare(final int position) {
        final ShareEntity entity = new ShareEntity();
        String content = "岗位：" + recruitAdapter.getItem(position).getJobName()
                + "\n薪资：" + recruitAdapter.getItem(position).getSalary() + "元/月"
                + "\n地址：" + recruitAdapter.getItem(position).getProvince() + recruitAdapter.getItem(position).getCity() + recruitAdapter.getItem(position).getCounty();
        // A share=1 query parameter is appended to the row's share URL.
        entity.setUrl(recruitAdapter.getItem(position).getShareUrl() + "?share=1");
        entity.setTitle("人才招聘");
        entity.setContent(content);
        entity.setImg_default(R.drawable.logo);

        ShareActionSheet.OnShareClickListener listener = new ShareActionSheet.OnShareClickListener() {
            @Override
            public void shareToWeiXin(int type) {
                SNSShareUtil.getInstance(MyRecruit_Activity.this).shareToWeiXin(entity, type, 0);
            }

            @Override
            public void shareToQQ(boolean isQQZone) {
                SNSShareUtil.getInstance(MyRecruit_Activity.this).shareToQQ(MyRecruit_Activity.this, entity, isQQZone);
            }

            @Override
            public void report() {
                // Opens the option picker with the report reasons from OptionUtil, for the same
                // row.
                showDialog(OptionUtil.getReport(), position);
            }
        };
        ShareActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .bindData(entity)
                .setShareClickListener(listener)
                .show();
    }

    /**
     * Index of the last tapped option in the report dialog, read when the user confirms. It starts
     * at 0, so confirming without a tap sends the first option's name.
     */
    private int tionPosition = 0;

    /**
     * Bottom sheet listing options with single-choice highlighting; confirm reports the row at pop
     * with the selected option's name.
     */
    private void showDialog(final List<OptionModel> list, final int pop) {

        final Dialog mCameraDialog = new Dialog(MyRecruit_Activity.this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(MyRecruit_Activity.this).inflate(R.layout.pop_listview, null);
        ListView lawListView = (ListView) root.findViewById(R.id.lv_pop);
        TextView txtCancel = (TextView) root.findViewById(R.id.txt_cansel);
        final TextView txt_sure = (TextView) root.findViewById(R.id.txt_sure);
        //适配器
        final MyBaseAdapter adapter = new MyBaseAdapter(MyRecruit_Activity.this, list, R.layout.item_list_check) {
            @Override
            public void convert(MyBaseAdapter.ViewHolder viewHolder, Object item, int position, int checkItem) {

                TextView txtName = viewHolder.findViewById(R.id.txt_name);
                ImageView img = viewHolder.findViewById(R.id.img_check);
                txtName.setText(list.get(position).getName());

                // A checkItem of -1 means nothing is selected yet, and rows keep their inflated
                // look. Otherwise only the checked row shows the tick and blue text.
                if (checkItem != -1) {
                    if (checkItem == position) {
                        img.setVisibility(View.VISIBLE);
                        txtName.setTextColor(getResources().getColor(R.color.blue_nor));
                    } else {
                        img.setVisibility(View.GONE);
                        txtName.setTextColor(getResources().getColor(R.color.content));
                    }
                }

            }
        };
        lawListView.setAdapter(adapter);
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle_pop); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        // Full screen width, anchored to the bottom by the gravity set above.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // Lists with more than 8 options get a fixed height of screen height minus 300 pixels;
        // shorter lists wrap their content.
        if (list.size() > 8) {
            lp.height = getScreenHeight() - 300; // 高度
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        }
        root.measure(0, 0);
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the row's id and the chosen option's name; onReportSuccess shows a toast
                // only when the result is true.
                mCameraDialog.dismiss();
                presenter.getReport(recruitAdapter.getItem(pop).getId(), list.get(tionPosition).getName());
            }
        });

        lawListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Updates both the adapter's highlighted row and tionPosition, which the confirm
                // button reads.
                adapter.setCheckItem(position);
                tionPosition = position;

            }
        });
    }


}
