/*
 * Shows a two-column grid of mall products for one category, split into tabs by type and sorted by
 * the check boxes above the grid. onCreate hands the area code extra to the presenter's
 * getDataList. When getClassifyDataSuccess arrives, it builds the tabs and the horizontal subtype
 * strip and requests the first page. getDataSuccess then fills the grid, replacing rows on page 1
 * and appending on later pages, and turns load-more and the empty state on or off. The fields
 * pageNo, order, typeId and selectName are shared by every requestList call; sort clicks and tab
 * clicks go back to page 1 through getData. initView must run before any result callback, because
 * those callbacks write into mList1 and the adapters that initView creates.
 */
package com.brinevik.xyb.ui.mall;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.find.recruit.IdleActivity;
import com.brinevik.xyb.ui.mall.adapter.MallListAdapter;
import com.brinevik.xyb.ui.mall.bean.ClassifyListBean;
import com.brinevik.xyb.ui.mall.bean.ClassifyMallBean;
import com.brinevik.xyb.ui.mall.bean.MallBean;
import com.brinevik.xyb.ui.mall.bean.MallListBean;
import com.brinevik.xyb.ui.mall.bean.MallListType;
import com.brinevik.xyb.ui.mall.bean.TypeBean;
import com.brinevik.xyb.ui.mall.contract.MallClassifyListContract;
import com.brinevik.xyb.ui.mall.presenter.MallClassifyListPresenter;
import com.brinevik.xyb.ui.shopping.MyOrderActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.ClassifyTabLayoutView;
import com.brinevik.xyb.view.MyItemDecoration;
import com.brinevik.xyb.view.adapter.HomeMallTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract View, so the presenter reports back through getDataSuccess,
 * getClassifyDataSuccess and onFailure. The activity is also the click listener that the onClick
 * switch serves.
 */
public class MallClassifyListActivity extends BaseActivity<MallClassifyListPresenter> implements MallClassifyListContract.View {

    private SmartRefreshLayout loadLayout;
    private RecyclerView mRv;
    private TextView mCount;
    private AppBarLayout appBarLayout;
    /**
     * Sort check boxes kept as one exclusive group by hand: each click clears all four and checks
     * only itself. The order code is 1 for c1, 2 for c2, 3 or 4 for c3 (price up or down, picked
     * from a popup) and 5 for c4.
     */
    private CheckBox c1, c2, c3, c4;
    private ImageView down;
    /**
     * list1 holds one TypeBean per tab, in tab order. setTab may append the second-hand tab to it.
     */
    private List<TypeBean> list1;
    /**
     * list2 holds the subtypes of the current tab, shown in the horizontal strip; a tab click
     * refills it.
     */
    private List<MallListType> list2;
    /**
     * Products backing the grid, shared by MallListAdapter and the span lookup; getDataSuccess
     * changes this list in place.
     */
    private List<MallBean> mList1;
    /**
     * 1-based page of the product request. Page 1 means replace the rows and finish a refresh; any
     * higher page means append the rows and finish a load-more.
     */
    private int pageNo = 1;
    private HomeMallTypeAdapter mallTypeAdapter;
    private RecyclerView viewPager;
    private MallListAdapter mallListAdapter;
    private TextView mShopCar;
    private boolean isShow = false;
    /**
     * Last product response received; getDataSuccess overwrites it on every page.
     */
    MallListBean listAll = new MallListBean();

    private List<MallListType> listDatas;
    private LinearLayout lay_search;
    private PopupWindow popupWindow;
    private PopupWindow more_pop;
    private ImageView more;
    private TabLayout mTb;
    private LinearLayout mRg;
    private int title_id;
    private String selectName = "";
    private int order = 1;//排序方式
    private String typeId = "";//当前选中的tab
    private String areaCode = "";//区域编码
    /**
     * Idle_Code extra; when it is not empty, setTab adds an extra second-hand tab that opens
     * IdleActivity.
     */
    String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_malllist);
        createPresenter(new MallClassifyListPresenter(this));
        // getStringExtra returns null when the extra is absent, so areaCode and code can be null
        // here despite their "" defaults; setTab checks code with TextUtils.isEmpty, which accepts
        // null.
        this.areaCode = getIntent().getStringExtra("type_index");
        this.code = getIntent().getStringExtra("Idle_Code");
        firstRequest();
    }

    private void firstRequest() {
        presenter.getDataList(areaCode);
    }

    private void initPopWind() {
        View view = getLayoutInflater().inflate(R.layout.more_pop, null);
        // Focusable popup; the empty background drawable below lets a touch outside the popup
        // dismiss it.
        more_pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        more_pop.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout car = view.findViewById(R.id.car);
        LinearLayout home = view.findViewById(R.id.home);
        LinearLayout order = view.findViewById(R.id.order);
        LinearLayout feedback = view.findViewById(R.id.feedback);
        // Each menu entry opens its screen and then dismisses the popup, so the popup is not still
        // showing when the user comes back.
        car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackActivity.creat(MallClassifyListActivity.this, 1);
                more_pop.dismiss();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MainActivity with tab_index 1.
                startActivity(new Intent(MallClassifyListActivity.this, MainActivity.class).putExtra("tab_index", 1));
                more_pop.dismiss();
            }
        });
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MallClassifyListActivity.this, MyOrderActivity.class));
                more_pop.dismiss();
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MallClassifyListActivity.this, MallFeedBackActivity.class));
                more_pop.dismiss();
            }
        });
        more_pop.setFocusable(true);
        more_pop.setContentView(view);
    }

    @Override
    public void initView() {
        // The lists are created before the adapters that read them; any later refill must go into
        // these same instances, or the adapters stop seeing the changes.
        list2 = new ArrayList<>();
        list1 = new ArrayList<>();
        mList1 = new ArrayList<>();
        viewPager = findViewById(R.id.viewPager);
        mShopCar = findViewById(R.id.mall_edittext_cart);
        mTb = findViewById(R.id.mall_list_top_tb);
        mRg = findViewById(R.id.mall_list_top_rg);
        c1 = findViewById(R.id.mall_list_top_rb1);
        c2 = findViewById(R.id.mall_list_top_rb2);
        c3 = findViewById(R.id.mall_list_top_rb3);
        c4 = findViewById(R.id.mall_list_top_rb4);
        mRv = findViewById(R.id.swipe_target1);
        mCount = findViewById(R.id.message_count);
        appBarLayout = findViewById(R.id.app_bar);
        lay_search = findViewById(R.id.lay_search);
        // shop_car, more_img, down and lay_search all go to the shared onClick switch below.
        findViewById(R.id.shop_car).setOnClickListener((View.OnClickListener) this);
        more = (ImageView) findViewById(R.id.more_img);
        more.setOnClickListener(this);
        loadLayout = findViewById(R.id.swipeToLoadLayout);
        down = findViewById(R.id.mall_list_top_down);
        // GridLayoutManager extends LinearLayoutManager, which is why recycleToTop can cast mRv's
        // manager to LinearLayoutManager.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The grid has 2 columns; the footer, one past the last product loaded, and every
                // cell while mList1 is empty take the full row width, so the footer or empty-state
                // view is not squeezed into half a column.
                if (position == mList1.size())
                    return layoutManager.getSpanCount();
                if (mList1.size() == 0)
                    return layoutManager.getSpanCount();
                return 1;
            }
        });
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new MyItemDecoration(5));
        // The adapter gets mList1 itself; getDataSuccess changes that list and then notifies the
        // adapter.
        mallListAdapter = new MallListAdapter(mList1, this);
        mRv.setAdapter(mallListAdapter);
    }

    @Override
    public void bindEvent() {
        down.setOnClickListener(this);
        lay_search.setOnClickListener((View.OnClickListener) this);
        // A refresh restarts from page 1 and a load-more moves to the next page; both reuse the
        // current order and typeId.
        loadLayout.setOnRefreshListener(onRefreshListener);
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);

        c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // order is set before setCheck2 because setCheck2 calls getData, and getData reads
                // order when it builds the request. The box is checked again after setCheck2 has
                // cleared all four.
                order = 1;
                setCheck2();
                c1.setChecked(true);
            }
        });
        c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order = 2;
                setCheck2();
                c2.setChecked(true);
            }
        });
        c3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every click; its two rows map to order 3 (position 0)
                // and order 4 (position 1).
                ListPopupWindow listPopupWindow = new ListPopupWindow(MallClassifyListActivity.this);
                String[] msg = {"价格升序", "价格降序"};
                listPopupWindow.setAdapter(new ArrayAdapter<String>(MallClassifyListActivity.this, R.layout.item_text, msg));
                listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                listPopupWindow.setAnchorView(c3);
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Drawable drawable;
                        if (i == 0) {
                            order = 3;
                            drawable = getResources().getDrawable(R.drawable.on);
                        } else {
                            order = 4;
                            drawable = getResources().getDrawable(R.drawable.underthe);
                        }
                        // setCheck2 resets c3's text and icon to the plain price state, so the
                        // chosen label and arrow have to be applied after it or they would be
                        // lost.
                        setCheck2();
                        c3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        c3.setChecked(true);
                        c3.setText(msg[i]);
                        listPopupWindow.dismiss();
                    }
                });
                listPopupWindow.show();
            }
        });
        c4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order = 5;
                setCheck2();
                c4.setChecked(true);
            }
        });
    }

    /**
     * Clears every sort box, sets c3 back to its plain price label and icon, and reloads through
     * the refresh layout's autoRefresh instead of the loading dialog.
     */
    private void setCheck() {
        c1.setChecked(false);
        c2.setChecked(false);
        c3.setChecked(false);
        c4.setChecked(false);
        loadLayout.autoRefresh();
        c3.setText("价格");
        Drawable drawable = getResources().getDrawable(R.drawable.underthe_un);
        c3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Shows the loading dialog, clears every sort box, requests page 1 with the current order
     * through getData, and resets c3's label and icon.
     */
    private void setCheck2() {
        showLoadingDialog();
        c1.setChecked(false);
        c2.setChecked(false);
        c3.setChecked(false);
        c4.setChecked(false);
        getData();
        c3.setText("价格");
        Drawable drawable = getResources().getDrawable(R.drawable.underthe_un);
        c3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
                this.finish();
                break;
            case R.id.shop_car:
                BackActivity.creat(this, 1);
                break;
            case R.id.mall_edittext_cart:
                if (AppUtils.toNotLogin(this)) {
                    startActivity(new Intent(this, MainActivity.class).putExtra("tab_index", 2));
                }
                break;
            case R.id.lay_search:
                startActivity(new Intent(this, NewSearchActivity.class).putExtra("getType", 1));
                break;
            case R.id.more_img:
                // The menu opens only when AppUtils.toNotLogin returns true. The popup is built on
                // first use and reused after that; it is shown below the icon, moved up by 10 dp
                // converted to pixels.
                if (AppUtils.toNotLogin(this)) {
                    if (more_pop == null) {
                        initPopWind();
                        more_pop.showAsDropDown(more, 0, -AppUtils.dip2px(this, 10));
                    } else
                        more_pop.showAsDropDown(more, 0, -AppUtils.dip2px(this, 10));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(MallListBean info) {
        // Example of paging: with 20 rows loaded, a page 2 of 20 is inserted at positions 20 to
        // 39, and the footer moves to position 40.
        listAll = info;
        if (pageNo == 1) {
            mallListAdapter.setNoData(false);
            mList1.clear();
            mList1.addAll(info.getList());
            mallListAdapter.notifyDataSetChanged();
        } else {
            int position = mList1.size();
            mList1.addAll(info.getList());
            mallListAdapter.notifyItemRangeInserted(position, info.getList().size());
            // The footer moved behind the new rows; it is bound again for setNoData below.
            mallListAdapter.notifyItemChanged(mList1.size());
        }
        // Loading ends once the loaded rows equal the server count. For example, with a count of
        // 45, pages of 20, 20 and 5 reach 45, so the footer shows no more data and load-more is
        // disabled.
        if (mList1.size() == info.getCount()) {
            mallListAdapter.setNoData(true);
            loadLayout.setEnableLoadMore(false);
        } else {
            mallListAdapter.setNoData(false);
            loadLayout.setEnableLoadMore(true);
        }
        // The empty view is shown only when no product is loaded at all after this response.
        if (mList1.size() == 0) {
            mallListAdapter.setShowNull(true);
        } else
            mallListAdapter.setShowNull(false);
        // Runs last, while pageNo still holds the page of this response, so the matching refresh
        // or load-more is finished.
        requestEnd();
    }

    @Override
    public void getTypeSuccess(List<MallListType> data) {

    }

    private ClassifyListBean classifyMallBean;

    @Override
    public void getClassifyDataSuccess(ClassifyListBean info) {
        // An empty group list returns before anything changes, so no tabs are built and no product
        // request is sent.
        List<ClassifyMallBean> list = info.getList();
        if (list.size() == 0)
            return;
        classifyMallBean = info;
        // Builds one tab type per group. The first group's subtypes fill the strip, and its typeId
        // becomes the current one for the first product request.
        for (ClassifyMallBean classifyMallBean : list)
            list1.add(classifyMallBean.getType());
        list2.addAll(list.get(0).getList());
        typeId = list1.get(0).getTypeId();
        setTab(list1);
        initMallData();
        presenter.requestList(null, selectName, String.valueOf(order), pageNo, typeId, false, this, title_id);
    }

    ArrayList<String> titles;

    /**
     * The titles are rebuilt on each call. The second-hand entry is added to both titles and list,
     * so a tab position always indexes the same entry in list.
     */
    private void setTab(List<TypeBean> list) {
        if (titles == null) {
            titles = new ArrayList<>();
        } else {
            titles.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getName());
        }
        if (!TextUtils.isEmpty(code)) {
            titles.add("二手闲置");
            TypeBean typeBean = new TypeBean();
            typeBean.setName("二手闲置");
            list.add(typeBean);
        }
        ClassifyTabLayoutView classifyTabLayoutView = new ClassifyTabLayoutView(this, mTb);
        classifyTabLayoutView.ViewData(titles);
        classifyTabLayoutView.setOnTabClik(new ClassifyTabLayoutView.OnTabClik() {
            @Override
            public void onTab(TabLayout.Tab tab) {
                int position = tab.getPosition();
                String name = list.get(position).getName();
                // This check must come before the lookups below: the added second-hand TypeBean
                // has no typeId, and it has no matching group in classifyMallBean at that
                // position.
                if ("二手闲置".equals(name)) {
                    startActivity(new Intent(MallClassifyListActivity.this, IdleActivity.class).putExtra("province", ""));
                    mTb.getTabAt(0).select();
                    return;
                }
                // The tab position is also the index of its group in classifyMallBean, because
                // list1 was filled in that group order.
                typeId = list.get(position).getTypeId();
                list2.clear();
                list2.addAll(classifyMallBean.getList().get(position).getList());
                // A new adapter is bound to list2, and getData then reloads products from page 1
                // for the new typeId.
                initMallData();
                mallTypeAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    /**
     * Builds a new horizontal LinearLayoutManager and HomeMallTypeAdapter on every call, both
     * bound to the shared list2.
     */
    public void initMallData() {
        LinearLayoutManager m = new LinearLayoutManager(this);
        m.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewPager.setLayoutManager(m);
        mallTypeAdapter = new HomeMallTypeAdapter(list2, this);
        viewPager.setAdapter(mallTypeAdapter);
    }

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // pageNo is raised before the request; onFailure lowers it again, so a failed page is
            // requested again on the next load-more.
            pageNo++;
            presenter.requestList(null, selectName, String.valueOf(order), pageNo, typeId, false, null, title_id);
        }
    };

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Reset to 1, so getDataSuccess replaces the rows and requestEnd finishes the refresh,
            // not a load-more.
            pageNo = 1;
            mRv.smoothScrollToPosition(0);
            presenter.requestList(null, selectName, String.valueOf(order), pageNo, typeId, false, null, title_id);
        }
    };

    private void requestEnd() {
        if (pageNo == 1)
            loadLayout.finishRefresh();
        else
            loadLayout.finishLoadMore();
    }

    /**
     * On failure after a load-more, pageNo is stepped back, so the next load-more requests the
     * failed page again.
     */
    @Override
    public void onFailure(String data) {
        showToast(data);
        // Called before pageNo is lowered, so a failed page 2 still finishes the load-more gesture
        // rather than the refresh.
        requestEnd();
        if (pageNo > 1)
            pageNo--;
    }

    /**
     * 获取数据
     */
    public void getData() {
        // Before requesting page 1, the grid scrolls to its first row and the app bar is fully
        // expanded, so the new results show from the top.
        pageNo = 1;
        recycleToTop();
        toTop();
        presenter.requestList(null, selectName, String.valueOf(order), pageNo, typeId, false, this, title_id);
    }

    private void toTop() {
        // 通过CoordinatorLayout.LayoutParams来获取对应的Behavior实例
        // 报错说明AppBarLayout没有被CoordinatorLayout包裹
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        final CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        // Only an AppBarLayout.Behavior has a top-and-bottom offset to reset; setting it to 0
        // fully expands the bar, and it is changed only when it is not already 0.
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }

    private void recycleToTop() {
        // scrollToPositionWithOffset with offset 0 also puts row 0 flush with the top, even if it
        // is already partly visible.
        mRv.scrollToPosition(0);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);
    }
}
