/*
 * Shows a two-column grid of mall goods for the goods type named in the intent, with a full-width
 * header at position 0 and a footer after the goods, and lets the user sort, search, refresh and
 * page through it. Every request goes through MallListPresenter.requestList with the current
 * search term, sort code, page number, type id and title id, and results come back through
 * getDataSuccess or onFailure. Page 1 replaces the list, later pages append to it, and pageNo is
 * stepped back when a page fails. The sort code in order is kept in step with four checkboxes and
 * the adapter header, while a scroll listener fades the top bar and toggles the mRg row.
 */
package com.brinevik.xyb.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.mall.adapter.MallShopListAdapter;
import com.brinevik.xyb.ui.mall.bean.MallBean;
import com.brinevik.xyb.ui.mall.bean.MallListBean;
import com.brinevik.xyb.ui.mall.bean.MallListType;
import com.brinevik.xyb.ui.mall.contract.MallListContract;
import com.brinevik.xyb.ui.mall.presenter.MallListPresenter;
import com.brinevik.xyb.ui.shopping.MyOrderActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MallShopListActivity extends BaseActivity<MallListPresenter> implements MallListContract.View {

    public static final String MALL_IS_ONE = "is_one";
    private static final String TAG = "MallListActivity";
    private EditText editText;
    private int pageNo = 1;
    private ImageView clean;
    private RecyclerView mRv;
    private SmartRefreshLayout loadLayout;
    private LinearLayout mLin;
    private CheckBox mRb1;
    private CheckBox mRb2;
    private CheckBox mRb3;
    private CheckBox mRb4;
    private TextView mShopCar;
    private TextView mCount;
    private LinearLayout mRg;
    private List<MallBean> mList1;
    private MallShopListAdapter mallListAdapter;
    /**
     * Replaced by every successful response, so it holds only the latest page, not the merged
     * list.
     */
    private MallListBean listAll = new MallListBean();
    private PopupWindow popupWindow;
    /**
     * The search term actually sent; it changes only on Enter or on the clean button, not on each
     * keystroke.
     */
    private String selectName = "";
    /**
     * Sort code sent as a string: 1 and 2 for the first two boxes, 3 for price ascending, 4 for
     * price descending, 5 for the fourth box.
     */
    private int order = 1;
    private String typeId = "";
    private GridLayoutManager gridLayoutManager;
    private RelativeLayout mHead;
    private View lin;
    /**
     * Read from the intent with a default of 0 and passed unchanged to every request.
     */
    private int title_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_shop_list);
        createPresenter(new MallListPresenter(this));
        // TextUtils.isEmpty below treats both a missing extra (null) and an empty string as no
        // type.
        typeId = getIntent().getStringExtra("type_id");
        mHead = findViewById(R.id.mall_list_top_head);
        lin = findViewById(R.id.view7);
        more = findViewById(R.id.more_list);
        more.setOnClickListener(this);
        title_id = getIntent().getIntExtra("title_id", 0);
        // Returning here skips firstRequest and leaves dipX unset, so the screen stays without
        // data.
        if (TextUtils.isEmpty(typeId)) {
            showToast(getString(R.string.get_goods_info_error));
            return;
        }
        firstRequest();
        // 70dp in pixels, the scroll distance at which the header becomes fully opaque; at density
        // 2 this is 140.
        dipX = (int) (70 * getResources().getDisplayMetrics().density);
    }

    /**
     * 第一次请求
     */
    private void firstRequest() {
        // Checks the box for the starting sort code and rebinds the header before the first page
        // is asked for.
        setCheck1();
        // Unlike the refresh and load-more listeners, this request passes the activity itself
        // rather than null.
        presenter.requestList(null, selectName, String.valueOf(order), pageNo, typeId, true, this, title_id);
    }

    @Override
    public void initView() {
        mList1 = new ArrayList<>();
        mLin = findViewById(R.id.mall_list_top_lin);
        findViewById(R.id.mall_edittext_cart).setOnClickListener(this);
        mRg = findViewById(R.id.mall_list_top_rg);
        mRv = findViewById(R.id.swipe_target1);
        loadLayout = findViewById(R.id.swipeToLoadLayout);
        editText = findViewById(R.id.mall_edittext_search);
        mRb1 = findViewById(R.id.mall_list_top_rb1);
        mRb2 = findViewById(R.id.mall_list_top_rb2);
        mRb3 = findViewById(R.id.mall_list_top_rb3);
        mRb4 = findViewById(R.id.mall_list_top_rb4);
        mCount = findViewById(R.id.message_count);
        findViewById(R.id.shop_car).setOnClickListener(this);
        findViewById(R.id.finish).setOnClickListener(this);
        clean = findViewById(R.id.clean);
        // Two spans: goods share a row two by two, while header and footer span both.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Position 0 is the full-width header and position size + 1 is the full-width
                // footer. Goods in between take one of the two columns. The footer follows the
                // goods loaded so far in mList1.
                if (i == 0) {
                    return 2;
                } else if (i == mList1.size() + 1) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        mRv.setLayoutManager(gridLayoutManager);
        mRv.addItemDecoration(new MyItemDecoration(5));
        mallListAdapter = new MallShopListAdapter(mList1, this);
        mRv.setAdapter(mallListAdapter);
        mRb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each box handler sets the sort code first, because setCheck reads order for the
                // adapter and the request.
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
                // A new list popup is built on every click, anchored to the price box and as wide
                // as the parent.
                final ListPopupWindow listPopupWindow = new ListPopupWindow(MallShopListActivity.this);
                final String[] msg = new String[]{"价格升序", "价格降序"};
                listPopupWindow.setAdapter(new ArrayAdapter<String>(MallShopListActivity.this, R.layout.item_text, msg));
                listPopupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
                listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
                listPopupWindow.setAnchorView(mRb3);
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Drawable drawable = null;
                        // Entry 0 is ascending (code 3), entry 1 descending (code 4).
                        if (i == 0) {
                            order = 3;
                            drawable = getResources().getDrawable(R.drawable.on);
                        } else {
                            order = 4;
                            drawable = getResources().getDrawable(R.drawable.underthe);
                        }
                        // setCheck runs before the arrow and label are set, because it resets the
                        // price box to its plain label and neutral arrow.
                        setCheck();
                        mRb3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        mRb3.setChecked(true);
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
     * Clears all four boxes, pushes order to the header, reloads page 1 through getData, then
     * resets the price box label and arrow; callers set the chosen box and price label afterwards.
     */
    private void setCheck() {
        mRb1.setChecked(false);
        mRb2.setChecked(false);
        mRb3.setChecked(false);
        mRb4.setChecked(false);
        mallListAdapter.setSelectIndex(order);
        // Rebinds only the header at position 0 so it shows the new sort selection.
        mallListAdapter.notifyItemChanged(0);
        getData();
        mRb3.setText("价格");
        Drawable drawable = getResources().getDrawable(R.drawable.underthe_un);
        mRb3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

    }

    @Override
    public void bindEvent() {
        clean.setOnClickListener(this);
        loadLayout.setOnRefreshListener(onRefreshListener);
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Acts once per Enter press, on key release, so the down event does not also
                // trigger a search.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    /*隐藏软键盘*/
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    selectName = editText.getText().toString().trim();
                    // autoRefresh runs onRefreshListener, which reloads page 1 with the new term.
                    loadLayout.autoRefresh();
                }
                // Returning false lets the EditText go on handling the key as usual.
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
                // The clean button is shown only while the box holds text.
                if (editable.length() == 0) {
                    clean.setVisibility(View.GONE);
                } else {
                    clean.setVisibility(View.VISIBLE);
                }
            }
        });
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView mRecyclerView, int newState) {
                Log.e(TAG, "onScrollStateChanged: " + newState);
                super.onScrollStateChanged(mRecyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the very top, upward scroll deltas are ignored so scrolledY does not drift
                // below zero.
                if (scrolledY == 0) {
                    if (dy < 0) {
                        return;
                    }
                }
                scrolledY += dy;
                // With dipX 140, scrolling to 150 shows mRg and lin over a white header; at 140 or
                // less setBack sets a partial alpha.
                if (scrolledY > dipX) {
                    // The visibility check makes this run only once per crossing, not on every
                    // scroll step.
                    if (mRg.getVisibility() != View.VISIBLE) {
                        mRg.setVisibility(View.VISIBLE);
                        mHead.setBackgroundResource(R.color.white);
                        lin.setVisibility(View.VISIBLE);
                    }
                } else {
                    setBack();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mallListAdapter.setmOnCheck(new MallShopListAdapter.onCheck() {
            @Override
            public void checkIndex(int i) {
                // The adapter reports a sort code; the switch below sets the matching box and, for
                // 3 and 4, the price label and arrow that setCheck just reset.
                order = i;
                setCheck();
                switch (i) {
                    case 1:
                        mRb1.setChecked(true);
                        break;
                    case 2:
                        mRb2.setChecked(true);
                        break;
                    case 3:
                        Drawable drawable = getResources().getDrawable(R.drawable.on);
                        mRb3.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        mRb3.setText("价格升序");
                        mRb3.setChecked(true);
                        break;
                    case 4:
                        Drawable draw = getResources().getDrawable(R.drawable.underthe);
                        mRb3.setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
                        mRb3.setText("价格降序");
                        mRb3.setChecked(true);
                        break;
                    case 5:
                        mRb4.setChecked(true);
                        break;
                }
                getData();
            }
        });
    }

    /**
     * Running sum of dy since the last page-1 load, which sets it back to 0.
     */
    int scrolledY = 0;
    private int dipX;

    /**
     * Fades the header background from transparent to nearly opaque white in step with scrolledY
     * and hides the mRg row and lin.
     */
    private void setBack() {
        // Alpha grows from 0 at the top to 250 when scrolledY reaches dipX, so it fits in two hex
        // digits. For example, scrolledY 35 and dipX 140 give 0.25 * 250 = 62, which is "3e" and
        // the colour "#3effffff".
        int alpha = (int) ((scrolledY / (float) dipX) * 100 * 2.5);
        // Single-digit hex is padded, so alpha 5 becomes "05" and the colour string keeps eight
        // digits.
        String asHex = Integer.toHexString(alpha);
        if (asHex.length() == 1) {
            asHex = "0" + asHex;
        }
        // If scrolledY makes the alpha fall outside two hex digits, parseColor throws. The catch
        // logs the string and leaves the background as it was.
        try {
            mHead.setBackgroundColor(Color.parseColor("#" + asHex + "ffffff"));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "setBack:    #" + asHex + "ffffff");
        }
        if (mRg.getVisibility() == View.VISIBLE) {
            lin.setVisibility(View.GONE);
            mRg.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a page-1 reload for the current sort and search, scrolling the grid to the top first.
     */
    private void getData() {
        pageNo = 1;
        setCheck1();
        mRv.smoothScrollToPosition(0);
        presenter.requestList(null, selectName, String.valueOf(order), pageNo, typeId, true, this,title_id);
    }

    /**
     * Checks only the box for the current sort code, with codes 3 and 4 sharing the price box; any
     * other code leaves all boxes unchecked.
     */
    private void setCheck1() {
        mRb1.setChecked(false);
        mRb2.setChecked(false);
        mRb3.setChecked(false);
        mRb4.setChecked(false);
        switch (order) {
            case 1:
                mRb1.setChecked(true);
                break;
            case 2:
                mRb2.setChecked(true);
                break;
            case 3:
            case 4:
                mRb3.setChecked(true);
                break;
            case 5:
                mRb4.setChecked(true);
                break;
        }
        mallListAdapter.setSelectIndex(order);
        // The header at position 0 is rebound so it shows the same selection as the boxes.
        mallListAdapter.notifyItemChanged(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.shop_car:
                // Same call as the car entry of the more popup.
                BackActivity.creat(this, 1);
                break;
            case R.id.clean:
                // With no applied search term only the text is cleared and nothing is reloaded;
                // otherwise the term is dropped and page 1 is refreshed without it.
                if (TextUtils.isEmpty(selectName)) {
                    editText.setText("");
                } else {
                    selectName = "";
                    editText.setText(selectName);
                    loadLayout.autoRefresh();
                }
                break;
            case R.id.mall_edittext_cart:
                // Opens the main screen only when AppUtils.toNotLogin returns true.
                if (AppUtils.toNotLogin(this)) {
                    startActivity(new Intent(MallShopListActivity.this, MainActivity.class).putExtra("tab_index", 2));
                }
                break;
            case R.id.more_list:
                if (AppUtils.toNotLogin(this)) {
                    // The popup is built on first use and reused afterwards; both branches show it
                    // 5dp higher than the anchor's bottom edge.
                    if (more_pop == null) {
                        initPopWind();
                        more_pop.showAsDropDown(more, 0, -AppUtils.dip2px(this, 5));
                    } else {
                        more_pop.showAsDropDown(more, 0, -AppUtils.dip2px(this, 5));
                    }
                }
                break;
        }
    }

    private ImageView more;
    private PopupWindow more_pop;

    /**
     * Inflates the more menu into a focusable popup and wires its four entries, each of which
     * closes the popup after acting.
     */
    private void initPopWind() {
        View inflate = getLayoutInflater().inflate(R.layout.more_pop, null);
        more_pop = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        more_pop.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout car = inflate.findViewById(R.id.car);
        LinearLayout home = inflate.findViewById(R.id.home);
        // This local named order hides the sort-code field inside this method.
        LinearLayout order = inflate.findViewById(R.id.order);
        LinearLayout feedback = inflate.findViewById(R.id.feedback);
        car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackActivity.creat(MallShopListActivity.this, 1);
                more_pop.dismiss();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MallShopListActivity.this, MainActivity.class).putExtra("tab_index", 1));
                more_pop.dismiss();

            }
        });
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MallShopListActivity.this, MyOrderActivity.class));
                more_pop.dismiss();

            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MallShopListActivity.this, MallFeedBackActivity.class));
                more_pop.dismiss();

            }
        });
        more_pop.setFocusable(true);
        more_pop.setContentView(inflate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 刷新监听
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        // Pull-to-refresh reloads page 1 the same way getData does, passing null where getData
        // passes the activity.
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            pageNo = 1;
            setCheck1();
            mRv.smoothScrollToPosition(0);
            presenter.requestList(null, selectName, String.valueOf(order), pageNo, typeId, true, null,title_id);
        }
    };

    /**
     * 加载监听
     */
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // The page number advances before the request; onFailure steps it back if the page
            // fails.
            pageNo++;
            presenter.requestList(null, selectName, String.valueOf(order), pageNo, typeId, true, null,title_id);
        }
    };

    @Override
    public void getDataSuccess(MallListBean listBean) {
        // Page 1 versus later pages is decided by pageNo, which the caller already set before
        // requesting.
        this.listAll = listBean;
        // Page 1 replaces the list, header data and scroll state. scrolledY is reset because the
        // list jumps back to the top.
        if (pageNo == 1) {
            mallListAdapter.setNoData(false);
            mRv.smoothScrollToPosition(0);
            scrolledY = 0;
            setBack();
            mList1.clear();
            mList1.addAll(listBean.getList());
            mallListAdapter.setBrandBean(listBean.getBrand());
            mallListAdapter.notifyDataSetChanged();
        } else {
            // The no-more-data flag compares the size before appending with getCount; for example,
            // 20 loaded and a count of 20 sets it.
            if (mList1.size() == listBean.getCount()) {
                mallListAdapter.setNoData(true);
            } else {
                mallListAdapter.setNoData(false);
            }
            // The old size is taken before appending so that only the new range is inserted.
            int size = mList1.size();
            mList1.addAll(listBean.getList());
            // Positions are offset by one for the header; with 10 goods and 10 new ones, rows 11
            // to 20 are inserted and the footer moves to 21.
            mallListAdapter.notifyItemRangeInserted(size + 1, listBean.getList().size());
            // The footer moved behind the new rows; it is bound again for setNoData above.
            mallListAdapter.notifyItemChanged(mList1.size() + 1);
        }
        // Decided after either branch, so an empty first page and an empty total both turn on the
        // empty view.
        if (mList1.size() == 0) {
            mallListAdapter.setShowNull(true);
        } else {
            mallListAdapter.setShowNull(false);
        }
        requestEnd();
    }

    /**
     * Ends the refresh or load-more animation that matches pageNo, so it must run before pageNo is
     * changed.
     */
    private void requestEnd() {
        if (pageNo == 1) {
            loadLayout.finishRefresh();
        } else {
            loadLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
        requestEnd();
        // Stepping back only after requestEnd keeps finishLoadMore chosen, and the next load-more
        // asks for the same page again; page 1 stays at 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    /**
     * Part of the contract, but a type list leaves this screen unchanged.
     */
    @Override
    public void getTypeSuccess(List<MallListType> typeList) {
    }

}
