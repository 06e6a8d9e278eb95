/*
 * Searches, sorts and pages through goods for a category (type_id), a recommendation (title_id) or
 * a search word (selectName), all taken from the Intent. Every query goes to presenter.requestList
 * with the current selectName, order, pageNo, typeId and title_id. getData restarts from page 1,
 * and the refresh and load-more listeners move pageNo. getDataSuccess replaces or extends mList1
 * and turns load more off once the total count is reached. The sort buttons and the search box
 * change order or selectName and then reload. For a first-level category, its second-level types
 * are also loaded into a horizontal row above the goods.
 */
package com.brinevik.xyb.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.mall.adapter.MallListAdapter;
import com.brinevik.xyb.ui.mall.bean.MallBean;
import com.brinevik.xyb.ui.mall.bean.MallListBean;
import com.brinevik.xyb.ui.mall.bean.MallListType;
import com.brinevik.xyb.ui.mall.contract.MallListContract;
import com.brinevik.xyb.ui.mall.presenter.MallListPresenter;
import com.brinevik.xyb.ui.shopping.MyOrderActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.MyItemDecoration;
import com.brinevik.xyb.view.adapter.HomeMallTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表: 按分类("type_id")、推荐("title_id")或搜索词("selectName")查商品, 可排序、搜索;
 * "is_one" 为一级分类时上方列出它的二级分类
 */
public class MallListActivity extends BaseActivity<MallListPresenter> implements MallListContract.View {

    /**
     * Boolean Intent extra; true means type_id is a first-level category.
     */
    public static final String MALL_IS_ONE = "is_one";
    private EditText editText;
    private ImageView clean;
    private ImageView more;
    private PopupWindow more_pop;
    private RecyclerView mRv;
    private RecyclerView mTypeRv;
    private SmartRefreshLayout loadLayout;
    private CheckBox mRb1, mRb2, mRb3, mRb4;
    /**
     * Shared with MallListAdapter by reference and filled page by page in getDataSuccess.
     */
    private List<MallBean> mList1;
    /**
     * Shared with HomeMallTypeAdapter and refilled in place by getTypeSuccess.
     */
    private List<MallListType> typeList;
    private MallListAdapter mallListAdapter;
    private HomeMallTypeAdapter mallTypeAdapter;
    /**
     * Page of the latest request. 1 means refresh and anything higher means load more, which
     * requestEnd relies on.
     */
    private int pageNo = 1;
    /**
     * True only while a load-more request is outstanding, so onFailure knows to step pageNo back.
     */
    private boolean loadingMore;
    /**
     * Sent as text: 1 for the first button, 2 for the second, 3 for price ascending, 4 for price
     * descending and 5 for the fourth button.
     */
    private int order = 1;//排序方式
    /**
     * Search word of the last search, not the live box text; it changes only on Enter, the clear
     * button or the Intent.
     */
    private String selectName = "";
    private String typeId = "";
    private boolean isOne;
    /**
     * 0 when the Intent has no title_id.
     */
    private int title_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_list);
        createPresenter(new MallListPresenter(this));
        // typeId stays null when the extra is missing and is passed on as it is.
        typeId = getIntent().getStringExtra("type_id");
        isOne = getIntent().getBooleanExtra(MALL_IS_ONE, false);
        title_id = getIntent().getIntExtra("title_id", 0);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("selectName"))) {
            selectName = getIntent().getStringExtra("selectName");
            // The box shows the word the list was opened with, so the first query and the box
            // agree.
            editText.setText(selectName);
        }
        // 一级分类: 先取它的二级分类
        if (isOne) {
            presenter.requestType(typeId, this);
        }
        // Runs on every entry path, so the goods load while the second-level types may still be on
        // their way.
        getData();
    }

    @Override
    public void initView() {
        mList1 = new ArrayList<>();
        typeList = new ArrayList<>();
        editText = findViewById(R.id.mall_edittext_search);
        clean = findViewById(R.id.clean);
        more = findViewById(R.id.more_list);
        mRv = findViewById(R.id.swipe_target1);
        mTypeRv = findViewById(R.id.mall_list_type);
        loadLayout = findViewById(R.id.swipeToLoadLayout);
        mRb1 = findViewById(R.id.mall_list_top_rb1);
        mRb2 = findViewById(R.id.mall_list_top_rb2);
        mRb3 = findViewById(R.id.mall_list_top_rb3);
        mRb4 = findViewById(R.id.mall_list_top_rb4);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // With 5 goods, positions 0 to 4 take one of the two columns and position 5, the footer,
        // takes both; with no goods, every position spans the whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 末尾的"没有更多"和空列表提示占满一行
                if (position == mList1.size() || mList1.size() == 0)
                    return layoutManager.getSpanCount();
                return 1;
            }
        });
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new MyItemDecoration(5));
        mallListAdapter = new MallListAdapter(mList1, this);
        mRv.setAdapter(mallListAdapter);
        LinearLayoutManager m = new LinearLayoutManager(this);
        m.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Second-level types scroll sideways in one row.
        mTypeRv.setLayoutManager(m);
        mallTypeAdapter = new HomeMallTypeAdapter(typeList, this);
        mTypeRv.setAdapter(mallTypeAdapter);
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.finish).setOnClickListener(this);
        findViewById(R.id.shop_car).setOnClickListener(this);
        clean.setOnClickListener(this);
        more.setOnClickListener(this);
        loadLayout.setOnRefreshListener(onRefreshListener);
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // One key press delivers both down and up, so acting only on ACTION_UP runs one
                // search per press.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    /*隐藏软键盘*/
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed box text becomes the search word only here, so typing alone does
                    // not change the query.
                    selectName = editText.getText().toString().trim();
                    getData();
                }
                // Returning false leaves the key event for other handlers as well.
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only while the box has text.
                clean.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        mRb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // order must be set before setCheck, because setCheck calls getData, which sends
                // the current order.
                order = 1;
                setCheck();
                mRb1.setChecked(true);
            }
        });
        mRb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order = 2;
                setCheck();
                mRb2.setChecked(true);
            }
        });
        //价格
        mRb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on every tap of the price button.
                final ListPopupWindow listPopupWindow = new ListPopupWindow(MallListActivity.this);
                final String[] msg = new String[]{"价格升序", "价格降序"};
                listPopupWindow.setAdapter(new ArrayAdapter<String>(MallListActivity.this, R.layout.item_text, msg));
                listPopupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
                listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
                listPopupWindow.setAnchorView(mRb3);
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Drawable drawable;
                        // Row 0 means ascending (order 3, "on" arrow) and row 1 means descending
                        // (order 4, "underthe" arrow).
                        if (i == 0) {
                            order = 3;
                            drawable = getResources().getDrawable(R.drawable.on);
                        } else {
                            order = 4;
                            drawable = getResources().getDrawable(R.drawable.underthe);
                        }
                        // setCheck 会重置价格的文字和箭头, 所以选中的在它之后再设
                        setCheck();
                        mRb3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        mRb3.setChecked(true);
                        // The button shows the chosen row's text; for example, it reads "价格降序"
                        // after choosing descending.
                        mRb3.setText(msg[i]);
                        listPopupWindow.dismiss();
                    }
                });
                listPopupWindow.show();
            }
        });
        mRb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order = 5;
                setCheck();
                mRb4.setChecked(true);
            }
        });
    }

    /**
     * 清掉四个排序的选中, 按新的排序从第一页重新取; 调用方之后再选中自己
     */
    private void setCheck() {
        mRb1.setChecked(false);
        mRb2.setChecked(false);
        mRb3.setChecked(false);
        mRb4.setChecked(false);
        // Every sort change reloads here, so the click handlers do not call getData themselves.
        getData();
        // The price label and arrow go back to neutral; the price popup sets them again
        // afterwards.
        mRb3.setText("价格");
        Drawable drawable = getResources().getDrawable(R.drawable.underthe_un);
        mRb3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * 从第一页重新取
     */
    private void getData() {
        pageNo = 1;
        // Scrolls back to the top so a new query starts at its first item.
        mRv.scrollToPosition(0);
        // The first argument is always null and the sixth always false on this screen; unlike the
        // refresh listener, this call passes the activity itself as the seventh.
        presenter.requestList(null, selectName, String.valueOf(order), pageNo, typeId, false, this, title_id);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.shop_car:
                // Opens the cart screen through BackActivity with type 1.
                BackActivity.creat(this, 1);
                break;
            case R.id.clean:
                // 只清输入的字; 已按搜索词查过时再不带搜索词重新取
                editText.setText("");
                if (!TextUtils.isEmpty(selectName)) {
                    selectName = "";
                    getData();
                }
                break;
            case R.id.more_list:
                // The popup opens only when AppUtils.toNotLogin returns true.
                if (AppUtils.toNotLogin(this)) {
                    // Built once and reused on later taps.
                    if (more_pop == null) {
                        initPopWind();
                    }
                    // Shown just below the button and lifted by 5 dp.
                    more_pop.showAsDropDown(more, 0, -AppUtils.dip2px(this, 5));
                }
                break;
        }
    }

    private void initPopWind() {
        View inflate = getLayoutInflater().inflate(R.layout.more_pop, null);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // open.
        more_pop = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        more_pop.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout car = inflate.findViewById(R.id.car);
        LinearLayout home = inflate.findViewById(R.id.home);
        // Inside this method, order is the popup's order row and hides the sort field of the same
        // name.
        LinearLayout order = inflate.findViewById(R.id.order);
        LinearLayout feedback = inflate.findViewById(R.id.feedback);
        car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackActivity.creat(MallListActivity.this, 1);
                more_pop.dismiss();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tab_index 1 asks MainActivity for its mall tab.
                startActivity(new Intent(MallListActivity.this, MainActivity.class).putExtra("tab_index", 1));
                more_pop.dismiss();
            }
        });
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MallListActivity.this, MyOrderActivity.class));
                more_pop.dismiss();
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MallListActivity.this, MallFeedBackActivity.class));
                more_pop.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so that its window does not stay attached after the activity is gone.
        if (more_pop != null) {
            more_pop.dismiss();
        }
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            pageNo = 1;
            // Refresh restarts at page 1 without scrolling and passes null where getData passes
            // the activity.
            presenter.requestList(null, selectName, String.valueOf(order), pageNo, typeId, false, null, title_id);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            pageNo++;
            // Marks the request so that a failure can undo the page increase.
            loadingMore = true;
            presenter.requestList(null, selectName, String.valueOf(order), pageNo, typeId, false, null, title_id);
        }
    };

    @Override
    public void getDataSuccess(MallListBean listBean) {
        loadingMore = false;
        // 第一页换掉列表, 之后的页接在后面
        if (pageNo == 1) {
            // getData and refresh both set pageNo to 1, so they replace the list, while load more
            // appends.
            mList1.clear();
        }
        mList1.addAll(listBean.getList());
        // 取完了就不再加载更多
        if (mList1.size() >= listBean.getCount()) {
            // Example: a count of 25 with pages of 10 gives sizes 10, 20 and 25; at 25 load more
            // turns off and the no-more footer shows. An empty result (size 0, count 0) also lands
            // here.
            mallListAdapter.setNoData(true);
            loadLayout.setEnableLoadMore(false);
        } else {
            mallListAdapter.setNoData(false);
            loadLayout.setEnableLoadMore(true);
        }
        // The empty-list placeholder appears only when nothing at all was found.
        mallListAdapter.setShowNull(mList1.size() == 0);
        mallListAdapter.notifyDataSetChanged();
        // pageNo still holds the page just loaded, so a load-more page stops the load-more
        // indicator and page 1 stops the refresh.
        requestEnd();
    }

    /**
     * 一级分类的二级分类, 排成一行
     */
    @Override
    public void getTypeSuccess(List<MallListType> list) {
        typeList.clear();
        typeList.addAll(list);
        // The row is hidden when the category has no second-level types.
        mTypeRv.setVisibility(typeList.size() == 0 ? View.GONE : View.VISIBLE);
        mallTypeAdapter.notifyDataSetChanged();
    }

    private void requestEnd() {
        // pageNo decides which indicator to stop: 1 stops the refresh, and any other value stops
        // the load more.
        if (pageNo == 1) {
            loadLayout.finishRefresh();
        } else {
            loadLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
        // requestEnd runs before the rollback so it still sees the failed page. For example, when
        // page 2 fails, the load-more indicator stops, then pageNo goes back to 1 and the next
        // load more asks for page 2 again.
        requestEnd();
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
    }
}
