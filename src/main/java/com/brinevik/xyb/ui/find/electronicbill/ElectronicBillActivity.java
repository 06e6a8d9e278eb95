/*
 * Lists electronic pickup slips page by page and keeps them in step with the detail screen. Every
 * filter or search change goes back to page 1 through refresh(); load-more raises pageNo and
 * appends, and a failed load-more rolls it back. The detail screen reports changes as PopEntity
 * events carrying the row position, and a plain String event asks for a full reload. Both arrive
 * on the main thread through EventBus, which is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.brinevik.xyb.ui.find.electronicbill;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.electronicbill.adapter.ElectronicBillAdapter;
import com.brinevik.xyb.ui.find.electronicbill.bean.ElectronicBillBean;
import com.brinevik.xyb.ui.find.electronicbill.bean.ElectronicBillListBean;
import com.brinevik.xyb.ui.find.electronicbill.bean.PopEntity;
import com.brinevik.xyb.ui.find.electronicbill.contract.ElectronicBillContract;
import com.brinevik.xyb.ui.find.electronicbill.presenter.ElectronicBillPresenter;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电子取衣单列表: 按衣物状态、录入状态和关键字筛选, 点开详情页, 录入系统; 收衣开一张新单
 */
public class ElectronicBillActivity extends BaseActivity<ElectronicBillPresenter> implements ElectronicBillContract.View {

    /**
     * The label order must match clothesIndex and entryIndex. getData sends index - 1, so these
     * arrays fix which server code each label stands for.
     */
    private static final String[] CLOTHES_STATES = {"全部衣物", "未取衣", "已取衣", "部分取衣"};
    private static final String[] ENTRY_STATES = {"全部录入", "未录入", "已录入"};

    private SwipeToLoadLayout loadLayout;
    private RecyclerView recyclerView;
    private EditText ed_search;
    private TextView txt_clothesState;
    private TextView txt_entryState;
    private TextView txt_collect;

    private List<ElectronicBillBean> mList;
    private ElectronicBillAdapter adapter;

    private int pageNo = 1;
    /**
     * True only while a load-more request is out; onFailure uses it to decide whether pageNo must
     * be rolled back.
     */
    private boolean loadingMore;
    /**
     * 筛选下标: 衣物状态 0 全部, 1 未取衣(0), 2 已取衣(1), 3 部分取衣(2); 录入状态 0 全部, 1 未录入(0), 2 已录入(1)
     */
    private int clothesIndex = 0;
    private int entryIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_bill);
        createPresenter(new ElectronicBillPresenter(this));
        EventBus.getDefault().register(this);
        // This only puts the layout into its refreshing state; onCreate sends no request itself.
        loadLayout.setRefreshing(true);
    }

    @Override
    public void initView() {
        loadLayout = findViewById(R.id.swipeToLoadLayout);
        recyclerView = findViewById(R.id.swipe_target);
        ed_search = findViewById(R.id.ed_search);
        txt_clothesState = findViewById(R.id.txt_clothesState);
        txt_entryState = findViewById(R.id.txt_entryState);
        txt_collect = findViewById(R.id.txt_collect);
    }

    @Override
    public void bindEvent() {
        mList = new ArrayList<>();
        adapter = new ElectronicBillAdapter(this, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadLayout.setOnRefreshListener(onRefreshListener);
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);
        titleBar.getRightText().setOnClickListener(this);
        txt_clothesState.setOnClickListener(this);
        txt_entryState.setOnClickListener(this);
        txt_collect.setOnClickListener(this);
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change reloads from page 1, so each keystroke sends a request with
                // the trimmed text.
                refresh();
            }
        });
        adapter.setOnItemClickListener(new ElectronicBillAdapter.OnItemClickListener() {
            @Override
            public void entryClick(String id, int poition) {
                // Rows already entered (entryState 1) are skipped, so no repeat request is sent;
                // the row itself is updated in OnUpdateSuccess.
                if (mList.get(poition).getEntryState() != 1) {
                    presenter.upData(id, poition);
                }
            }

            @Override
            public void itemClick(String id, ElectronicBillBean bean, int poition) {
                // The page address carries the order id and the current shop id. position travels
                // with it so the detail screen's PopEntity can name this row later.
                String url = "http://www.laundry-app.example/web/order/receipt/index.html?isApp=1&orderId=" + id + "&shopId="
                        + XYBApplication.getInstance().getShopId();
                startActivity(new Intent(ElectronicBillActivity.this, WebDetailElectronicActivity.class)
                        .putExtra("title", "详情页")
                        .putExtra("type", 1)
                        .putExtra("url", url)
                        .putExtra("position", poition)
                        .putExtra("data", bean));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                startActivity(new Intent(this, InputShopInfoActivity.class).putExtra("title", "店铺信息"));
                break;
            case R.id.txt_clothesState:
                // Each tap cycles the filter, 0→1→2→3→0 for clothes and 0→1→2→0 for entry, and
                // each change reloads page 1.
                clothesIndex = (clothesIndex + 1) % CLOTHES_STATES.length;
                txt_clothesState.setText(CLOTHES_STATES[clothesIndex]);
                refresh();
                break;
            case R.id.txt_entryState:
                entryIndex = (entryIndex + 1) % ENTRY_STATES.length;
                txt_entryState.setText(ENTRY_STATES[entryIndex]);
                refresh();
                break;
            case R.id.txt_collect:
                startActivity(new Intent(this, CollectClothesActivity.class));
                break;
        }
    }

    private void refresh() {
        pageNo = 1;
        getData();
    }

    private void getData() {
        // Example: clothesIndex 2 (已取衣) sends 1, and entryIndex 0 sends -1 for all.
        presenter.getDataList(pageNo, clothesIndex - 1, entryIndex - 1, ed_search.getText().toString().trim());
    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            refresh();
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // pageNo is raised before the request so that OnSuccess appends instead of clearing.
            pageNo++;
            loadingMore = true;
            getData();
        }
    };

    @Override
    public void OnSuccess(ElectronicBillListBean bean) {
        loadingMore = false;
        // Page 1 replaces the list and turns load-more back on, which an earlier empty page may
        // have switched off.
        if (pageNo == 1) {
            mList.clear();
            loadLayout.setLoadMoreEnabled(true);
        }
        List<ElectronicBillBean> list = bean == null ? null : bean.getList();
        // An empty or missing page ends paging by switching load-more off. Example: page 1 returns
        // 10 rows and page 2 returns none; the 10 rows stay, load-more goes off, and
        // setNoData(true) marks the end under them.
        if (list == null || list.isEmpty()) {
            loadLayout.setLoadMoreEnabled(false);
        } else {
            mList.addAll(list);
        }
        // setShowNull covers a list with nothing at all, and setNoData covers a non-empty list
        // whose last page came back empty, so the two are never both true.
        adapter.setShowNull(mList.isEmpty());
        adapter.setNoData(!mList.isEmpty() && (list == null || list.isEmpty()));
        adapter.notifyDataSetChanged();
        requestComplete();
    }

    @Override
    public void OnUpdateSuccess(ResultEntity bean, int position) {
        // Only local state changes here, after the server confirmed the entry; position is the
        // index that was passed to upData.
        mList.get(position).setEntryState(1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        // This must run before the rollback: while pageNo is still above 1 it stops the load-more
        // spinner. Example: page 3 fails, the spinner stops and pageNo goes back to 2, so the next
        // load-more asks for page 3 again.
        requestComplete();
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
    }

    /**
     * pageNo decides which spinner to stop: 1 means a refresh, and anything higher means a
     * load-more.
     */
    private void requestComplete() {
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    /**
     * 详情页的改动: type 1 录入系统, 2 取衣 (isall 1 全部), 3 已发送取衣单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPopEntity(PopEntity popEntity) {
        int position = popEntity.getPosition();
        // The position was taken when the detail screen opened. If the list has been refreshed or
        // has shrunk since, an out-of-range position is dropped.
        if (position < 0 || position >= mList.size()) {
            return;
        }
        ElectronicBillBean bean = mList.get(position);
        if (popEntity.getType() == 1) {
            bean.setEntryState(1);
        } else if (popEntity.getType() == 2) {
            // Example: type 2 with isall 1 gives clothesState 1, and any other isall gives 2.
            // Unknown types change nothing but still redraw the row.
            bean.setClothesState(popEntity.getIsall() == 1 ? 1 : 2);
        } else if (popEntity.getType() == 3) {
            bean.setIsShare(1);
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * 详情页返回时 (左上角) 发来: 重新取列表, 新收的单也在其中
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(String refresh) {
        // Only this exact text triggers a reload; any other String posted on the bus is ignored
        // here.
        if ("刷新收衣列表".equals(refresh)) {
            loadLayout.setRefreshing(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
