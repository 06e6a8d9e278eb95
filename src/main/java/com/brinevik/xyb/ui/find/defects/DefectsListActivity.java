/*
 * Shows a searchable, paged list of defect records with pull-to-refresh and load-more. pageNo is
 * shared by the search box, the refresh and load-more listeners, and the result callbacks. A new
 * search or a refresh resets it to 1, and load-more raises it. saveSuccess and onFailure read
 * pageNo to decide whether to replace or append rows and which indicator to stop. Tapping a row
 * opens a web detail page, the floating button opens a record screen, and an EventBus event marks
 * one row as shared.
 */
package com.brinevik.xyb.ui.find.defects;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.agentcure.AgreementWebActivity;
import com.brinevik.xyb.ui.find.defects.adapter.DefectsAdapter;
import com.brinevik.xyb.ui.find.defects.bean.DefectsBean;
import com.brinevik.xyb.ui.find.defects.bean.DefectsListBean;
import com.brinevik.xyb.ui.find.defects.contract.DefectsContract;
import com.brinevik.xyb.ui.find.defects.presenter.DefectsPresenter;
import com.brinevik.xyb.ui.find.electronicbill.bean.PopEntity;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;
import com.brinevik.xyb.widget.DragFloatActionButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 瑕疵记录列表
 */
public class DefectsListActivity extends BaseActivity<DefectsContract.Presenter> implements DefectsContract.View {

  /**
   * Tags the record screen's launch so that onActivityResult reacts only to that screen's reply.
   */
  private static final int REQUEST_CODE = 1024;
  private SwipeToLoadLayout loadLayout;
  private RecyclerView recyclerView;
  private DragFloatActionButton dragFloatActionButton;
  private EditText mEditText;

  /**
   * The adapter holds this same instance, so rows are cleared and appended in place and notified
   * afterwards.
   */
  private List<DefectsBean> mList;
  private DefectsAdapter defectsAdapter;


  /**
   * The current page, starting at 1. Both result callbacks branch on it, so it must still equal
   * the page the pending request asked for.
   */
  private int pageNo = 1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_defects_list);

    createPresenter(new DefectsPresenter(this));

    //注册eventbus事件
    EventBus.getDefault().register(this);

    // Starts in the refreshing state, and requestComplete clears it once a page-1 result or
    // failure arrives.
    loadLayout.setRefreshing(true);

    // A province passed in by the caller makes the presenter fetch a dialog for it. Without one,
    // no dialog is requested.
    String province = getIntent().getStringExtra("province");
    if (!TextUtils.isEmpty(province)) {
      presenter.getShowDialog(province);
    }
  }

  @Override
  public void initView() {
    loadLayout = findViewById(R.id.swipeToLoadLayout);
    recyclerView = findViewById(R.id.swipe_target);
    mEditText = findViewById(R.id.defects_list_edit);
    dragFloatActionButton = findViewById(R.id.defects_list_record);


  }

  @Override
  public void bindEvent() {
    // Created before the adapter, which is handed this list instance.
    mList = new ArrayList<>();
    //下拉刷新
    loadLayout.setOnRefreshListener(onRefreshListener);
    //上拉加载
    loadLayout.setOnLoadMoreListener(onLoadMoreListener);
    //记录瑕疵
    dragFloatActionButton.setOnClickListener(this);
    //Recyclerview设置
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    defectsAdapter = new DefectsAdapter(this, mList);
    recyclerView.setAdapter(defectsAdapter);
    //右上角
    titleBar.getRightText().setOnClickListener(this);
    //分割线
    DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_lin_10));
    recyclerView.addItemDecoration(decoration);
    //输入框
    mEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every change, including each typed character, restarts at page 1 with the full current
        // text, so the results replace the list instead of appending to it.
        pageNo = 1;
        presenter.getDate(pageNo, s.toString());
      }
    });
    defectsAdapter.setItemClickListener(new DefectsAdapter.ItemClickListener() {
      @Override
      public void itemClick(int position) {
        String url = "http://www.laundry-app.example/web/order/record/index.html?isApp=1&defectId="+mList.get(position).getDefectId();
        // The row is cast to Serializable for the extra, so DefectsBean must implement it or the
        // cast fails at run time.
        startActivity(new Intent(DefectsListActivity.this, WebDetailDefectsActivity.class)
            .putExtra("defectId", mList.get(position).getDefectId())
            .putExtra("data", (Serializable) mList.get(position))
            .putExtra("url",url)
            .putExtra("position", position));
      }
    });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.defects_list_record:
        // The record screen is started for a result so that a successful save can be handled in
        // onActivityResult.
        startActivityForResult(new Intent(this, RecordInformationActivity.class), REQUEST_CODE);
        break;
      case R.id.right_text:
        String url = "http://www.laundry-app.example/web/order/record/h.html";
        startActivity(new Intent(this, AgreementWebActivity.class)
            .putExtra("title", "帮助")
            .putExtra("web_url", url).putExtra("isSpl", 1));
        break;
    }
  }

  @Override
  public void saveSuccess(DefectsListBean bean) {
    if (pageNo == 1) {
      mList.clear();
    }
    // The adapter also receives the server's total count.
    defectsAdapter.setNumber(bean.getCount());
    // Example: if the server reports a count of 25 and returns 10 rows per page, the list holds 10
    // and then 20 rows with load-more still on, and it turns off once page 3 brings the total to
    // 25.
    mList.addAll(bean.getList());
    defectsAdapter.notifyDataSetChanged();
    // Load more is switched off once the rows held equal the server's total count, and on again
    // otherwise; if the total were never reached exactly it stays on.
    loadLayout.setLoadMoreEnabled(bean.getCount() != mList.size());
    requestComplete();
  }

  /**
   * Failure stops the indicators and rolls back pageNo after a failed load more; the message is not shown.
   */
  @Override
  public void onFailure(String message) {
    // Runs before the rollback so the indicator it stops matches the page that failed. For
    // example, a failed page 2 stops load-more, and only then does pageNo go back to 1.
    requestComplete();
    if (pageNo > 1) {
      pageNo--;
    }
  }

  @Override
  public void showH5Dialog(HttpDialogBean h5Dialog) {
    mDialog.showH5Dialog(h5Dialog);
  }

  /**
   * 下拉刷新回调
   */
  private OnRefreshListener onRefreshListener = new OnRefreshListener() {
    @Override
    public void onRefresh() {
      // Refreshing keeps the search text, so it reloads page 1 of the current filter.
      pageNo = 1;
      presenter.getDate(pageNo, mEditText.getText().toString());
    }
  };
  /**
   * 上拉加载更多
   */
  private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
    @Override
    public void onLoadMore() {
      // pageNo is raised before the request and lowered again if the load fails.
      pageNo++;
      presenter.getDate(pageNo, mEditText.getText().toString());
    }
  };

  private void requestComplete() {
    // Page-1 requests come from refresh or search and end the refresh indicator. Higher pages end
    // load-more instead.
    if (pageNo == 1) {
      loadLayout.setRefreshing(false);
    } else {
      loadLayout.setLoadingMore(false);
    }
  }

  /**
   * Runs on the main thread. The event's position indexes mList directly, so it must still point
   * at the same row, and a position outside the list makes get throw.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getSendSucces(PopEntity popEntity) {
    if (popEntity != null) {
      mList.get(popEntity.getPosition()).setIsShare(1);
      defectsAdapter.notifyItemChanged(popEntity.getPosition());
    }
  }


  /**
   * Unregisters after super.onDestroy, pairing with the registration in onCreate so the destroyed
   * activity stops receiving events.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    //解绑eventbus事件
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK reply to REQUEST_CODE puts the list back into the refreshing state, while a
    // cancelled record screen leaves it untouched.
    if (Activity.RESULT_OK == resultCode) {
      if (REQUEST_CODE == requestCode) {
        loadLayout.setRefreshing(true);
      }
    }
  }


}
