/*
 * Lists materials page by page inside a pull-to-refresh layout, grouping rows under headers by the
 * part of each item's modify time before the first space. Refresh resets pageNo to 1 and load-more
 * increments it before calling the presenter; saveSuccess replaces or appends data, and onFailure
 * rolls the page back. list holds the items the adapter shows, and dataList holds one grouping
 * string per item at the same index, which the section decoration reads. Item clicks open the
 * detail screen with the material id, and the title bar's right text opens the upload screen,
 * whose successful result puts the layout back into its refreshing state.
 */
package com.brinevik.xyb.ui.find.material;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.bean.MaterialistDataList;
import com.brinevik.xyb.ui.find.material.adapter.MaterialListAdapter;
import com.brinevik.xyb.ui.find.material.bean.MaterialBean;
import com.brinevik.xyb.ui.find.material.contract.MaterialListContract;
import com.brinevik.xyb.ui.find.material.presenter.MaterialListPresenter;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.view.SectionDecoration;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

//素材首页
public class MaterialListActivity extends BaseActivity<MaterialListPresenter> implements MaterialListContract.View {
    /**
     * Request code for the upload screen; onActivityResult reacts only when that screen returns
     * RESULT_OK together with this code.
     */
    public static final int REQUEST_CODE = 1024;    //用做上传素材页面回调标记成功
    private RecyclerView recyvlerView;
    private SwipeToLoadLayout loadlayout;
    private List<MaterialBean> list;//用数据
    /**
     * Kept parallel to list: entry i is the text before the first space of item i's modify time.
     */
    private List<String>dataList;
    private MaterialListAdapter adapter;
    /**
     * Page of the last request, starting at 1; requestOver and onFailure both read it to tell a
     * refresh from a load-more.
     */
    private int pageNo = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_list);
        createPresenter(new MaterialListPresenter(this));
        loadlayout.setRefreshing(true);
        String province = getIntent().getStringExtra("province");
        // A province extra, when present, makes the presenter fetch a dialog that arrives through
        // showH5Dialog.
        if (!TextUtils.isEmpty(province)){
            presenter.getShowDialog(province);
        }
    }

    @Override
    public void initView() {
        list= new ArrayList<>();
        dataList = new ArrayList<>();
        recyvlerView = findViewById(R.id.swipe_target);
        recyvlerView.setLayoutManager(new LinearLayoutManager(this));
        loadlayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        adapter = new MaterialListAdapter(this,this.list);
        recyvlerView.addItemDecoration(new SectionDecoration(dataList, this, new SectionDecoration.DecorationCallback() {

            @Override
            public String getGroupId(int position) {
                // Entries were already cut at the first space in saveSuccess, so this split
                // normally returns the whole entry; a null entry maps to group "-1".
                if (dataList.get(position) != null)
                    return dataList.get(position).split(" ")[0];
                return "-1";
            }
            @Override
            public String getGroupFirstLine(int position) {
                if (dataList.get(position) != null)
                    return dataList.get(position).split(" ")[0];
                return "";
            }
        }));
        recyvlerView.setAdapter(adapter);
        titleBar.getRightText().setOnClickListener(this);
        titleBar.getRightText().setGravity(Gravity.CENTER);
    }

    @Override
    public void bindEvent() {
        loadlayout.setOnLoadMoreListener(onLoadMoreListener);
        loadlayout.setOnRefreshListener(onRefreshListener);
        adapter.setItemClickListener(new MaterialListAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The click proceeds only when AppUtils.toNotLogin returns true; otherwise it is
                // dropped.
                if(!AppUtils.toNotLogin(MaterialListActivity.this)){
                    return;
                }
                // Guards against a position past the end of list, since the list may be cleared
                // and reloaded while the adapter still reports old rows.
                if (list.size()>position){
                    startActivity(new Intent(MaterialListActivity.this,MaterialInfoAcicity.class)
                            .putExtra(MaterialInfoAcicity.MATERIALID,list.get(position).getMaterialId()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right_text://上传素材
                if(AppUtils.toNotLogin(MaterialListActivity.this)){
                     startActivityForResult(new Intent(this,UpMaterialActivity.class),REQUEST_CODE);
              }
                break;
        }
    }

    @Override
    public void saveSuccess(MaterialistDataList list) {
        // Page 1 replaces the data and later pages append; both lists are cleared together so
        // their indexes stay aligned.
        if (pageNo == 1) {
            this.list.clear();
            dataList.clear();
        }
        this.list.addAll(list.getList());
        for (MaterialBean bean : list.getList()) {
            // getModifyTime() must be non-null, and only the text before its first space is kept,
            // so "a b" is stored as "a".
            dataList.add(bean.getModifyTime().split(" ")[0]);
        }
        adapter.notifyDataSetChanged();
        // Load-more is turned off once the local size reaches the server's total count, and
        // turned back on while more items remain.
        if (list.getCount() == this.list.size()) {
            loadlayout.setLoadMoreEnabled(false);
        } else {
            loadlayout.setLoadMoreEnabled(true);
        }
        requestOver();
    }


    @Override
    public void onFailure(String msg) {
        showToast(msg);
        requestOver();
        // Undoes the increment made in onLoadMore, so the next load-more asks for the same page
        // again; a failed refresh leaves pageNo at 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }
    //显示对话框
    @Override
    public void showH5Dialog(HttpDialogBean bean) {
        mDialog.showH5Dialog(bean);
    }

    private void requestOver() {
        // Page 1 means a refresh was in progress, so its indicator is stopped; any higher page
        // stops the load-more indicator instead.
        if (pageNo == 1) {
            loadlayout.setRefreshing(false);
        } else {
            loadlayout.setLoadingMore(false);
        }
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh always restarts from the first page, which makes saveSuccess clear both
            // lists before adding.
            pageNo = 1;
            presenter.getDate(pageNo);

        }
    };
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page number moves forward before the request, and it is rolled back in
            // onFailure if the request fails.
            pageNo++;
           presenter.getDate(pageNo);
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled upload screen leaves the
        // list as it was.
        if (resultCode==RESULT_OK&&requestCode==REQUEST_CODE){
            loadlayout.setRefreshing(true);
        }

    }
}
