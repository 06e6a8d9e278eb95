/*
 * Shows the shopping cart as a fragment: ShoppingCarListPresenter loads the cart, and
 * ShopCarAdapter renders the valid items, the invalid items and a pageable list of recommended
 * goods under them. A reload is requested by calling mLayout.setRefreshing(true), and
 * onRefreshListener resets the page and the selection before asking the presenter again. The
 * adapter reports selection totals and plus, minus and delete taps through the hasDataChange
 * callback. The presenter's results then come back through the View methods (getListSuccess,
 * upDataCar, delGoodsSuccess and so on). Edit mode has no flag of its own: it is read from the
 * labels of rightText ("编辑"/"完成") and mPlay ("删除"). EventBus is registered in onViewCreated and
 * unregistered in onDestroy.
 */
package com.brinevik.xyb.ui.mall;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.AllRefreshEntity;
import com.brinevik.xyb.entity.CurrentCarEntity;
import com.brinevik.xyb.ui.common.BaseFragment;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.mall.adapter.ShopCarAdapter;
import com.brinevik.xyb.ui.mall.bean.CarListBean;
import com.brinevik.xyb.ui.mall.bean.CommendedDataBean;
import com.brinevik.xyb.ui.mall.bean.InvalidBean;
import com.brinevik.xyb.ui.mall.bean.ShopCarBean;
import com.brinevik.xyb.ui.mall.bean.ToOrderBean;
import com.brinevik.xyb.ui.mall.contract.ShoppingCarListContract;
import com.brinevik.xyb.ui.mall.presenter.ShoppingCarListPresenter;
import com.brinevik.xyb.ui.shopping.bean.NewNoReadMessageBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.GsonUtils;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车页
 *
 */
public class ShopCarFragment extends BaseFragment<ShoppingCarListPresenter> implements ShoppingCarListContract.View {

    private static final String TAG = "ShoppingCarActivity";
    private RecyclerView mRv;
    private SwipeToLoadLayout mLayout;
    private ShopCarAdapter adapter;
    /**
     * Page of recommended goods; 1 means a full refresh, so requestEnd stops the refresh
     * indicator, while any higher page stops the load-more indicator.
     */
    private int page = 1;
    private TextView rightText, mMoeny, mAll, mPromptMoney, mPlay, goShop, mCustomer;
    private RelativeLayout to_customer;
    private LinearLayout lay_back;
    /**
     * Selected item count cached from the last dataChange, so leaving edit mode can restore the
     * "place order (n)" label without asking the adapter.
     */
    private int shopCarNumber;
    private RelativeLayout topView;

    @Override
    public int setContentView() {

        return R.layout.activity_shopping_car;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Depends on initView having found mLayout, lay_back and to_customer before this point,
        // since all three are used directly below.
        super.onViewCreated(view, savedInstanceState);
        createPresenter(new ShoppingCarListPresenter(this));
        EventBus.getDefault().register(this);
        mLayout.setRefreshing(true);
        if (null != getArguments()) {
            // A back_type of 1024 shows the back button and hides the customer-service entry; a
            // missing argument reads as 0 and leaves the layout's defaults.
            if (getArguments().getInt("back_type", 0) == 1024) {
                lay_back.setVisibility(View.VISIBLE);
                to_customer.setVisibility(View.GONE);
            }
        }
        // Only one click listener is attached, chosen by the visibility just set: back closes the
        // host activity, otherwise the customer-service entry opens BackActivity once
        // AppUtils.toNotLogin allows it.
        if (lay_back.getVisibility() == View.VISIBLE) {
            lay_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            to_customer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.toNotLogin(getActivity())) {
                        BackActivity.creat(getContext(), 2);
                    }
                }
            });
        }
    }

    @Override
    public void initView(View view) {
        showTop();
        topView = view.findViewById(R.id.re_view);
        lay_back = view.findViewById(R.id.lay_back);
        rightText = view.findViewById(R.id.txt_edtext);
        mAll = view.findViewById(R.id.shopping_car_select_all);
        mMoeny = view.findViewById(R.id.shopping_car_go_money);
        mPromptMoney = view.findViewById(R.id.shopping_car_show_money);
        mPlay = view.findViewById(R.id.shopping_car_go_play);
        mRv = view.findViewById(R.id.swipe_target);
        goShop = view.findViewById(R.id.shopping_car_show_go);
        mCustomer = view.findViewById(R.id.message_text1);
        to_customer = view.findViewById(R.id.to_customer);
        // Fills the unread customer-service count at creation; noReadMessageChange refreshes it
        // later.
        AppUtils.getCurrentCount(getContext(), mCustomer);
        // Turning off change animations stops notifyItemChanged (used after every quantity change)
        // from cross-fading the row.
        RecyclerView.ItemAnimator itemAnimator = mRv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mLayout = view.findViewById(R.id.swipeToLoadLayout);
        adapter = new ShopCarAdapter(getContext());
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(adapter);
        rightText.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        mAll.setOnClickListener(this);
        goShop.setOnClickListener(this);
    }

    /**
     * 未读消息变化时刷新客服消息数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noReadMessageChange(NewNoReadMessageBean bean) {
        // Guarded because the event can arrive before initView has found the view.
        if (null != mCustomer)
            AppUtils.getCurrentCount(getContext(), mCustomer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the order screen started from onClick; any result code reloads the
        // cart, since items may have been bought.
        if (requestCode == 100) {
            mLayout.setRefreshing(true);
        }
    }

    @Override
    public void bindEvent() {
        mLayout.setOnRefreshListener(onRefreshListener);
        mLayout.setOnLoadMoreListener(onLoadMoreListener);
        adapter.setHasDataChange(new ShopCarAdapter.hasDataChange() {
            @Override
            public void dataChange(double money, int number, int mailMoney, double allMoney) {
                //选中所有商品的总金额
                mMoeny.setText(getContext().getString(R.string.yuan_number, AppUtils.dealMoney(String.valueOf(money))));
                shopCarNumber = number;
                // While editing ("完成"), mPlay reads "删除" and must not be overwritten with the
                // order label.
                if (!"完成".equals(rightText.getText().toString().trim()))
                    mPlay.setText(getContext().getString(R.string.place_order_number, number));
                // When everything in the cart is selected the free-shipping bar is hidden;
                // otherwise it depends on mailMoney, and a threshold of 0 hides it.
                if (allMoney == money) {
                    topView.setVisibility(View.GONE);
                } else {
                    if (mailMoney != 0) {
                        // Difference to the free-shipping threshold, worked in BigDecimal from
                        // decimal strings so the text has no binary float noise; e.g. mailMoney 99
                        // and money 60.5 give "38.5", shown as the amount still needed.
                        BigDecimal subtract = new BigDecimal(String.valueOf(mailMoney)).subtract(new BigDecimal(String.valueOf(money)));
                        if ((subtract.doubleValue()) > 0) {
                            if (!"完成".equals(rightText.getText().toString().trim()))
                                topView.setVisibility(View.VISIBLE);
                            mPromptMoney.setText(getString(R.string.shopping_mail, subtract.toString()));
                        } else {
                            topView.setVisibility(View.VISIBLE);
                            mPromptMoney.setText("已达到包邮条件！");
                        }
                    } else {
                        topView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void add(int position) {
                ShopCarBean shopCar = adapter.getShopCarBean(position);
                int num = shopCar.getNum();
                // Only asks the server; the local count and totals change in upDataCar once the
                // presenter reports success.
                presenter.upDataList(shopCar.getCartId(), num + 1, position, true);
            }

            @Override
            public void remove(int position) {
                ShopCarBean shopCar = adapter.getShopCarBean(position);
                int num = shopCar.getNum();
                // Minus is ignored at quantity 1, so this path never takes an item below one.
                if (num > 1) {
                    presenter.upDataList(shopCar.getCartId(), num - 1, position, false);
                }
            }

            @Override
            public void selectAll(boolean all) {
                Drawable drawable;
                if (all)
                    drawable = getResources().getDrawable(R.drawable.button_choose_new);
                else
                    drawable = getResources().getDrawable(R.drawable.button_choose_un_new);
                mAll.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mAll.setCompoundDrawablePadding(10);
            }

            @Override
            public void nullClick() {
                startActivity(new Intent(getContext(), MainActivity.class).putExtra("tab_index", 1));
            }

            @Override
            public void deleteInvalidGoods(String cartIdList) {
                // Deletes the invalid goods using the cart-id string the adapter builds; success
                // comes back in delInvalidGoodsSuccess.
                presenter.DelGoods(cartIdList);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_car_select_all:
                //选择所有商品
                adapter.setSelectAll();
                break;
            case R.id.shopping_car_go_play:
                //去支付 选择确定
                if ("删除".equals(mPlay.getText().toString().trim())) {
                    List<ShopCarBean> delList = adapter.getSelectList();
                    if (delList.size() != 0) {
                        StringBuilder arry = new StringBuilder();
                        for (ShopCarBean bean : delList
                        ) {
                            // Ids are joined with a trailing comma, e.g. cart ids 12 and 15 give
                            // "12,15,".
                            arry.append(bean.getCartId()).append(",");
                        }
                        presenter.DelGoods(arry.toString());
                        // Only the edit label is reset here; mPlay goes back to "结算" in
                        // delGoodsSuccess, after the server confirms.
                        rightText.setText("编辑");
                    } else
                        showToast("请选择要删除的商品");
                } else {
                    // The order screen gets two JSON extras: the reduced goods id, property ids
                    // and quantity list, and the full selected ShopCarBean list. It is started
                    // with request code 100 so onActivityResult reloads afterwards.
                    List<ShopCarBean> list = adapter.getSelectList();
                    List<ToOrderBean> mToOrderList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        ToOrderBean toOrderBean = new ToOrderBean();
                        toOrderBean.setGoodsId(list.get(i).getGoodsId());
                        toOrderBean.setGoodsPropertyIds(list.get(i).getGoodsPropertyIds());
                        toOrderBean.setNum(list.get(i).getNum());
                        mToOrderList.add(toOrderBean);
                    }
                    if (mToOrderList.size() != 0) {
                        String toOrderData = GsonUtils.gosnUtils().getGson().toJson(mToOrderList);
                        String shopCarData = GsonUtils.gosnUtils().getGson().toJson(list);
                        startActivityForResult(new Intent(getContext(), MallOrderActivity.class)
                                .putExtra("goods_list_bean", shopCarData)
                                .putExtra("goods_list", toOrderData), 100);
                    } else
                        showToast("请选择要购买的商品");
                }
                break;

            case R.id.txt_edtext:
                if ("编辑".equals(rightText.getText().toString().trim())) {
                    // Entering edit mode hides the free-shipping bar and the total, and turns the
                    // checkout button into delete.
                    rightText.setText("完成");
                    mPlay.setText("删除");
                    topView.setVisibility(View.GONE);
                    mMoeny.setVisibility(View.GONE);
                } else {
                    // Leaving edit mode shows the bar again only if something is still selected,
                    // and restores the count from shopCarNumber; with no selection the button
                    // reads "结算".
                    if (adapter.getSelectList().size() != 0) {
                        topView.setVisibility(View.VISIBLE);
                        mPlay.setText(getContext().getString(R.string.place_order_number, shopCarNumber));
                    } else {
                        mPlay.setText("结算");
                    }
                    mMoeny.setVisibility(View.VISIBLE);
                    rightText.setText("编辑");

                }
                break;
            case R.id.shopping_car_show_go:
                //去购物
                startActivity(new Intent(getContext(), MainActivity.class).putExtra("tab_index", 1));
                break;
        }
    }


    @Override
    public void getListSuccess(CarListBean bean) {
        statusLayoutManager.showContent();
        List<InvalidBean> list = new ArrayList<>();
        InvalidBean invalidBean;
        for (int i = 0; i < 2; i++) {
            invalidBean = new InvalidBean();
            invalidBean.setUrl("" + i);
            list.add(invalidBean);
        }
        // Each load resets the select-all icon to unselected, matching the selection that
        // onRefreshListener cleared before the request.
        Drawable drawable = getResources().getDrawable(R.drawable.button_choose_un_new);
        mAll.setCompoundDrawablesWithIntrinsicBounds(drawable,
                null, null, null);
        mAll.setCompoundDrawablePadding(10);
        // A count of 0 empties both lists; otherwise each list is passed on, or null when it is
        // empty.
        if (bean.getCount() != 0) {
            if (bean.getList().size() != 0) {
                adapter.setmList(bean.getList(), bean.getList().size());
            } else
                adapter.setmList(null, 0);

            if (bean.getInvalid().size() != 0) {
                adapter.setInvalidList(bean.getInvalid());

            } else
                adapter.setInvalidList(null);

        } else {
            adapter.setmList(null, 0);
            adapter.setInvalidList(null);
        }
    }

    /**
     * Stops whichever indicator the current page started; called on success and on every failure.
     */
    private void requestEnd() {
        if (page == 1) {
            mLayout.setRefreshing(false);
        } else {
            mLayout.setLoadingMore(false);
        }
    }

    @Override
    public void upDataCar(int num, int position, boolean action) {
        // Called after the server accepts a new quantity. For a checked item the adapter's sum
        // moves by one unit price and its postage: minus when action is false, plus when true. An
        // unchecked item only gets its new count.
        ShopCarBean shopCar = adapter.getShopCarBean(position);
        shopCar.setNum(num);
        if (!action && shopCar.isCheck())
            adapter.remove(String.valueOf(shopCar.getXybMallGoods().getSellPrice()), shopCar.getPostage());
        else if (shopCar.isCheck() && action)
            adapter.addPic(String.valueOf(shopCar.getXybMallGoods().getSellPrice()), shopCar.getPostage());
        adapter.notifyItemChanged(position);
    }

    @Override
    public void delGoodsSuccess() {
        // Selection and sums are cleared before the reload so totals from deleted items do not
        // carry over; CurrentCarEntity tells other subscribers the cart changed.
        clear();
        mPlay.setText("结算");
        mMoeny.setVisibility(View.VISIBLE);
        mLayout.setRefreshing(true);
        EventBus.getDefault().post(new CurrentCarEntity());
    }

    @Override
    public void delInvalidGoodsSuccess() {
        // The local invalid list is emptied at once, then the reload fetches the server's state.
        adapter.getInvalidList().clear();
        mLayout.setRefreshing(true);
    }

    /**
     * Clears the adapter's selected indices and selected items and zeroes its three sums; it runs
     * before every refresh and after deletion.
     */
    private void clear() {
        adapter.getSelectIndex().clear();
        adapter.getSelectList().clear();
        adapter.setmSum(0, 0, 0);
    }

    @Override
    public void onFailure(String resultMessage) {
        showToast(resultMessage);
        // Unlike onNetFailure, the page is not rolled back here and the error view is not shown.
        requestEnd();
    }

    @Override
    public void onNetFailure(String errMessage) {

        requestEnd();
        // A failed load-more steps the page back so the next load-more asks for the same page
        // again.
        if (page > 1) {
            page--;
        }
        statusLayoutManager.showError();
    }

    @Override
    public void onReTry() {
        super.onReTry();
        mLayout.setRefreshing(true);
    }

    /**
     * 收到刷新事件时重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRefresh(AllRefreshEntity event) {
        // Skipped when the fragment is detached, because the refresh touches its views.
        if (!isAdded()) {
            return;
        } else {
            if (event.isRefresh()) {
                statusLayoutManager.showContent();
                mLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void getGoodsListSuccess(CommendedDataBean bean) {
        // Page 1 replaces the recommended list (second argument true) and turns load-more on;
        // later pages append to it.
        if (page == 1) {
            adapter.setNoData(false);
            adapter.addBottomItem(bean.getCommendList(), true);
            mLayout.setLoadMoreEnabled(true);
        } else {
            adapter.addBottomItem(bean.getCommendList(), false);
        }
        // An empty page marks the adapter as having no more data; any non-empty page clears that
        // mark.
        if (bean.getCommendList().size() == 0) {
            adapter.setNoData(true);
        } else
            adapter.setNoData(false);
        adapter.notifyDataSetChanged();
        requestEnd();
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Every refresh starts over from page 1 with an empty selection before reloading.
            page = 1;
            clear();
            presenter.getDataList(page);

        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page advances before the request; onNetFailure undoes this if the load fails.
            page++;
            presenter.getDataList(page);
        }

    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads on every visibility change, hiding included; the top bar is restored only when
        // the fragment becomes visible.
        mLayout.setRefreshing(true);
        if (!hidden) {
            showTop();
        }
    }

    @Override
    public void onResume() {
        mLayout.setRefreshing(true);
        super.onResume();
    }

    /**
     * Shows MainActivity's top bar only when that is the host activity (matched by simple class
     * name) and only on KitKat or later; when another activity hosts the fragment nothing changes.
     */
    private void showTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!getActivity().getClass().getSimpleName().equalsIgnoreCase("MainActivity")) {
                return;// 非tab页面不显示这个
            }
            MainActivity mainAct = (MainActivity) this.getActivity();
            if (null == mainAct) {
                return;
            }
            mainAct.getTop_view().setVisibility(View.VISIBLE);
        }
    }
}
