/*
 * Lists the user's shipping addresses and lets them toggle the default, delete or edit one. When
 * opened with a nonzero ShippingType, it returns a tapped address through EventBus. Results come
 * from ShippingListPresenter through getListSuccess, deletSuccess and defultSuccess, and after a
 * delete or a default change the refresh indicator is raised again. Edits and additions hand an
 * AddressEntity to AddNewAddressActivity as a sticky event. The activity stays registered on
 * EventBus from onCreate to onDestroy so that addSuccess can react to add or edit results.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.agentcure.adapter.ShippingListAdapter;
import com.brinevik.xyb.ui.find.agentcure.contract.ShippingContract;
import com.brinevik.xyb.ui.find.agentcure.presenter.ShippingListPresenter;
import com.brinevik.xyb.ui.find.bean.AddressEntity;
import com.brinevik.xyb.ui.find.bean.AddressListEntity;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地址管理或者选择地址的界面
 */
public class ShippingListAddressActivity extends BaseActivity<ShippingListPresenter> implements ShippingContract.View{


    //只要不等于0 就说明是选择地址的界面
    private int type;
    private SwipeToLoadLayout loadLayout;
    private RecyclerView mRecycleView;
    private int pageOn = 1 ;
    private List<AddressEntity> mList;
    private ShippingListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_list_address);
        createPresenter(new ShippingListPresenter(this));
        // Relies on initView having assigned loadLayout before this point.
        loadLayout.setRefreshing(true);
        type = getIntent().getIntExtra("ShippingType",0);
        // Registration lasts until onDestroy and lets addSuccess receive every AddressEntity post
        // on the bus, including the ones this activity posts itself.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mRecycleView = (RecyclerView) findViewById(R.id.swipe_target);
        loadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // Load-more is switched off, so the list is normally filled by refreshes alone.
        loadLayout.setLoadMoreEnabled(false);
        TextView retvieText_add = (TextView) findViewById(R.id.shipping_text_add_address);
        mList = new ArrayList<>();
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShippingListAdapter(this,mList);
        mRecycleView.setAdapter(adapter);
        retvieText_add.setOnClickListener(this);
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageOn = 1;
            presenter.getListData(pageOn);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            pageOn = 1;
            presenter.getListData(pageOn);
        }
    };

    @Override
    public void bindEvent() {
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);
        loadLayout.setOnRefreshListener(onRefreshListener);
        adapter.setOnItemClick(new ShippingListAdapter.OnItemClick() {
            @Override
            public void imgClick(int pop) {
                // Sends the opposite of the current flag: isDefault 1 requests 0, and any other
                // value requests 1. Every stored field of the address and its row position go
                // along with it.
                if (mList.get(pop).getIsDefault() == 1){
                    presenter.defultImage(mList.get(pop).getAddressId()+"",mList.get(pop).getName(),mList.get(pop).getMobile(),
                            mList.get(pop).getProvince(),mList.get(pop).getCity(),mList.get(pop).getArea(),mList.get(pop).getProvinceId(),
                            mList.get(pop).getCityId(),mList.get(pop).getAreaId(),mList.get(pop).getStreet(),0,pop);
                }else {
                    presenter.defultImage(mList.get(pop).getAddressId()+"",mList.get(pop).getName(),mList.get(pop).getMobile(),
                            mList.get(pop).getProvince(),mList.get(pop).getCity(),mList.get(pop).getArea(),mList.get(pop).getProvinceId(),
                            mList.get(pop).getCityId(),mList.get(pop).getAreaId(),mList.get(pop).getStreet(),1,pop);
                }
            }

            @Override
            public void deleteClick(int pop) {
                showAlertDialog_delete(pop);
            }

            @Override
            public void editClick(int pop) {
                // Posted sticky so that AddNewAddressActivity can still receive the entry after it
                // starts and registers; a later sticky AddressEntity replaces it.
                EventBus.getDefault().postSticky(mList.get(pop));
                startActivity(new Intent(ShippingListAddressActivity.this,AddNewAddressActivity.class));
            }

            @Override
            public void itemClick(int pop) {
                // In plain management mode (type 0), tapping a row does nothing.
                if (type != 0){
                    //把选中的地址发送出去
                    EventBus.getDefault().post(mList.get(pop));
                    finish();

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving by back returns the first listed address if there is one. With an empty list,
        // only type 2 posts an empty AddressEntity, and any other type posts nothing.
        if (mList.size() != 0){
            // 把第一个地址发送出去
            EventBus.getDefault().post(mList.get(0));
        }else {
            if (type == 2){
                //没有地址时发送一个空地址
                EventBus.getDefault().post(new AddressEntity());
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shipping_text_add_address://点击添加地址按钮的回调
                // The blank sticky entity replaces any sticky AddressEntity left behind by an
                // earlier edit.
                EventBus.getDefault().postSticky(new AddressEntity());
                //没有地址时打开添加界面带上 type=1
                if (mList.size() == 0){
                    startActivity(new Intent(this,AddNewAddressActivity.class).putExtra("type",1));
                }else {
                    startActivity(new Intent(this,AddNewAddressActivity.class));
                }
                break;
        }
   }

    @Override
    public void getListSuccess(AddressListEntity addressEntity) {
        if (pageOn == 1){
            mList.clear();
        }
        // pageOn is only ever set to 1 in this class, so each success clears mList first and the
        // page replaces the whole list.
        mList.addAll(addressEntity.getList());
        adapter.notifyDataSetChanged();
        requestDate();
    }

    /**
     * 结束刷新或加载更多的状态
     */
    private void requestDate() {
        // With pageOn always 1 here, it is the refresh indicator that gets stopped.
        if (pageOn == 1){
            loadLayout.setRefreshing(false);
        }else {
            loadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void onFailure(String message) {
        // Unlike a success, a failure leaves mList untouched and only stops the indicator.
        showToast(message);
        requestDate();
    }

    @Override
    public void deletSuccess(int pop) {
        // pop is the index captured when the delete dialog was opened. The row is removed locally
        // at once, and the refresh indicator is then raised again.
        mList.remove(pop);
        adapter.notifyDataSetChanged();
        showToast("删除成功");
        loadLayout.setRefreshing(true);
    }

    @Override
    public void defultSuccess(int type) {
        showToast("修改成功");
        loadLayout.setRefreshing(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addSuccess(AddressEntity addressEntity){
        // Only entities whose isEdit equals one of the two success texts cause a refresh. A null
        // entity, or one with a null or empty isEdit, is ignored.
        if (addressEntity != null){
            if (TextUtils.isEmpty(addressEntity.getIsEdit())) {
                return;
            }else if ("添加成功".equals(addressEntity.getIsEdit())) {
                loadLayout.setRefreshing(true);
            }else if ("编辑成功".equals(addressEntity.getIsEdit())) {
                loadLayout.setRefreshing(true);
            }
        }
    }

    private void showAlertDialog_delete(final int pop){
        // The dialog is shown first and its window content is then replaced with
        // dialog_double_btn. The three TextViews are looked up only after that replacement.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(ShippingListAddressActivity.this)
                .inflate(R.layout.dialog_double_btn, null);
        dialog.setView(view);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_double_btn);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.confirm);
        message.setText("确定要删除该条数据吗？");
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
                // Sends the address id as a string together with the row position, so the
                // presenter can hand the position back to deletSuccess.
                presenter.deletData(mList.get(pop).getAddressId()+"",pop);
                dialog.dismiss();
            }
        });
    }
}
