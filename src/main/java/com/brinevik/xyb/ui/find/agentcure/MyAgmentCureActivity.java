/*
 * Shows a paged list of AgmentCureEntity orders in a pull-to-refresh ListView and opens a detail
 * screen for the tapped order. The refresh and load-more listeners ask the presenter for a page
 * using pageNo and group. The presenter answers through getListSuccess or onFailure, which replace
 * or append the adapter data and keep entityList in step with it. A two-tab TabLayout is visible
 * only while the response reports isShop 1. A tab tap sets group and isShop and reloads from page
 * one, and isShop decides which detail activity an item tap opens.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.agentcure.adapter.MyAgmentCureAdapter;
import com.brinevik.xyb.ui.find.agentcure.contract.MyAgmentCureContract;
import com.brinevik.xyb.ui.find.agentcure.presenter.MyAgmentCurePresenter;
import com.brinevik.xyb.ui.find.bean.AgmentCureEntity;
import com.brinevik.xyb.ui.find.bean.AgmentCureListEntity;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyAgmentCureActivity extends BaseActivity<MyAgmentCurePresenter>
    implements MyAgmentCureContract.View {


  @BindView(R.id.swipe_target)
  ListView listView;
  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout loadLayout;
  @BindView(R.id.tablayout)
  TabLayout mTabLayout;
  @BindView(R.id.lay_setTop)
  LinearLayout lay_setTop;
  @BindView(R.id.img_setTop)
  ImageView img_setTop;

  /**
   * Mirrors the adapter's rows so a tapped position can be used to look up the order id.
   */
  private List<AgmentCureEntity> entityList;
  /**
   * Starts at 1, is reset to 1 on refresh, raised on load-more and lowered again when a later page
   * fails.
   */
  private int pageNo = 1;
  private int type = 0;
  private MyAgmentCureAdapter myAgmentCureAdapter;
  /**
   * Sent with every request; it is -1 until a tab is tapped, then 2 for the first tab and 1 for
   * the second.
   */
  private int group = -1;
  private int isShop = 0; //0个人，1门店订单
  /**
   * Lets only the first response reporting isShop 1 switch the screen to shop mode, so later
   * responses do not undo a tab choice.
   */
  private boolean isOne = true;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_myagmentcure);
    createPresenter(new MyAgmentCurePresenter(this));
    // Has to follow setContentView and come before loadLayout, listView and mTabLayout are used
    // below, since those fields are null until it runs.
    ButterKnife.bind(this);
    loadLayout.setRefreshing(true);
    loadLayout.setOnRefreshListener(refreshListener);
    loadLayout.setOnLoadMoreListener(loadMoreListener);
    myAgmentCureAdapter = new MyAgmentCureAdapter(this, group);
    listView.setAdapter(myAgmentCureAdapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Shop mode opens the shop detail screen with just the order id; otherwise the web detail
        // screen is opened and also gets type 2.
        if (isShop == 1) {
          // 门店订单
          Intent intent = new Intent();
          intent.setClass(MyAgmentCureActivity.this, DetailShopAgmentCureActivity.class);
          intent.putExtra("agmentcure_id", entityList.get(position).getOrderId());
          startActivity(intent);

        } else {
          Intent intent = new Intent();
          intent.setClass(MyAgmentCureActivity.this, WebDetailAgmentCureActivity.class);
          intent.putExtra("type", 2);
          intent.putExtra("agmentcure_id", entityList.get(position).getOrderId());
          startActivity(intent);

        }
      }
    });
    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {

      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The back-to-top bar appears once the first visible row has index 20 or more, that is,
        // after scrolling past twenty rows, and hides again above that.
        if (firstVisibleItem >= 20) {
          lay_setTop.setVisibility(View.VISIBLE);
        } else {
          lay_setTop.setVisibility(View.GONE);
        }
      }
    });
    initTab();
  }

  @Override
  public void initView() {
    titleBar.setTitleContent(getIntent().getStringExtra("title"));

  }


  @Override
  public void bindEvent() {

  }

  @Override
  protected void onResume() {
    super.onResume();
    loadLayout.setRefreshing(true);

  }

  @Override
  public void onClick(View v) {

  }

  @OnClick(R.id.img_setTop)
  public void myOnclik(View view) {

    switch (view.getId()) {
      case R.id.img_setTop:
          // Jumps the list back to its first row below any header.
          listView.setSelectionAfterHeaderView();
        break;
    }

  }

  @Override
  public void getListSuccess(AgmentCureListEntity entity) {
      // keep every loaded page so item positions match the adapter
      if (pageNo == 1 || entityList == null) {
        entityList = new ArrayList<>();
      }
      // A null list adds nothing but is still passed to setAdapter below.
      if (entity.getList() != null) {
        entityList.addAll(entity.getList());
      }
    if (entity.getIsShop() == 1) {
        if (isOne) {
          isShop = 1;
          isOne = false;
        }
      mTabLayout.setVisibility(View.VISIBLE);
    } else {
      mTabLayout.setVisibility(View.GONE);
    }
    // refreshComplete and setAdapter both read pageNo, so it must still be the page that was just
    // loaded.
    refreshComplete();
    setAdapter(entity.getList());
    myAgmentCureAdapter.setGroup(group);
   // Load-more is switched off once the adapter holds at least the server's total, e.g. 20 rows
   // shown with a count of 20.
   if (myAgmentCureAdapter.getCount() >= entity.getCount()) {
      loadLayout.setLoadMoreEnabled(false);
    } else {
      loadLayout.setLoadMoreEnabled(true);
    }
  }

  @Override
  public void onFailure(String err) {

    showToast(err);
    refreshComplete();
    // A failed load-more undoes its increment, and a failed refresh leaves pageNo at 1.
    if (pageNo > 1) {
      pageNo--;
    }
  }

  /**
   * Called from the tab listener: restarts from page 1 with the group just chosen.
   */
  public void refreshData() {
    pageNo = 1;
    presenter.getListData(pageNo, group);
    loadLayout.setRefreshing(true);
  }

  private OnRefreshListener refreshListener = new OnRefreshListener() {
    @Override
    public void onRefresh() {
      pageNo = 1;
      presenter.getListData( pageNo, group);
    }
  };

  private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
    @Override
    public void onLoadMore() {
      // The page number goes up before the request; on failure it is rolled back, so the next
      // load-more asks for that page again.
      pageNo = pageNo + 1;
      presenter.getListData( pageNo, group);
    }
  };


  /**
   * Stops whichever indicator the request used: the refresh spinner for page 1, the load-more one
   * for later pages.
   */
  private void refreshComplete() {
    if (pageNo == 1) {
      loadLayout.setRefreshing(false);
    } else {
      loadLayout.setLoadingMore(false);
    }
  }

  /**
   * Page 1 replaces the adapter's rows and later pages append to them, matching how getListSuccess
   * builds entityList.
   */
  private void setAdapter(List<AgmentCureEntity> list) {

    if (pageNo == 1) {
      myAgmentCureAdapter.setDataList(list);

    } else {
      myAgmentCureAdapter.appendList(list);
    }
  }

  /**
   * Adds the two tabs and attaches mTabOnClickListener to each tab's view, tagged with its index 0
   * or 1; if the field cannot be read, the stack trace is printed and that tab gets no listener.
   */
  private void initTab() {

    mTabLayout.addTab(mTabLayout.newTab().setText("我的救治"));
    mTabLayout.addTab(mTabLayout.newTab().setText("他人救治"));
    for (int i=0;i<mTabLayout.getTabCount();i++){
      TabLayout.Tab tab = mTabLayout.getTabAt(i);
      View view = null;
      // the tab's view field is read by reflection
      try {
        Field field = TabLayout.Tab.class.getDeclaredField("view");
        field.setAccessible(true);
        view = (View) field.get(tab);
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (view != null) {
        view.setTag(i);
        view.setOnClickListener(mTabOnClickListener);
      }
    }
  }

  private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The tag is the index set in initTab: tab 0 selects group 2 in shop mode, tab 1 selects
      // group 1 in personal mode, and either choice reloads page 1.
      type = (int) v.getTag();
      switch (type) {
        case 0:
          group = 2;
          isShop = 1;
          break;
        case 1:
          group = 1;
          isShop = 0;
          break;
      }
      refreshData();
    }
  };
}
