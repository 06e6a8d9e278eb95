/*
 * Shows a pageable, pull-to-refresh list of idle-item listings with a search box and three
 * drop-down filters (region, sort order, type), and opens detail or posting screens from it. Each
 * list request comes from refreshListener or loadMoreListener, which pass pageNo and the current
 * search, order, address and conditions fields to the presenter. The presenter answers through
 * getListSuccess or onFailure. The drop-down menus are built in initData only after getTypeSuccess
 * delivers the type list, while the region names come from a JSON file parsed in a task posted
 * during onCreate. EventBus events open share dialogs, and leaving the screen posts a
 * RefreshEntity.
 */
package com.brinevik.xyb.ui.find.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.OptionModel;
import com.brinevik.xyb.entity.RefreshEntity;
import com.brinevik.xyb.entity.ShareOkEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.adapter.EquipmentTransferAdapter;
import com.brinevik.xyb.ui.find.adapter.GirdDropDownAdapter;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferListEntity;
import com.brinevik.xyb.ui.find.bean.JobEntity;
import com.brinevik.xyb.ui.find.bean.JobListModel;
import com.brinevik.xyb.ui.find.recruit.contract.IdleContract;
import com.brinevik.xyb.ui.find.recruit.presenter.IdlePresenter;
import com.brinevik.xyb.ui.find.util.GetJsonDataUtil;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.OptionUtil;
import com.brinevik.xyb.view.dropdowmenu.DropDownMenu;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;
import com.brinevik.xyb.widget.DragFloatActionButton;
import com.brinevik.xyb.widget.dialog.DialogToShare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闲置
 */

public class IdleActivity extends BaseActivity<IdlePresenter> implements IdleContract.View {
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.post_img)
    DragFloatActionButton postImg;
    @BindView(R.id.swipe_target)
    ListView listView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout loadLayout;
    @BindView(R.id.lay_setTop)
    LinearLayout lay_setTop;
    @BindView(R.id.img_setTop)
    ImageView img_setTop;
    /**
     * cityAdapter backs the region menu, sexAdapter the sort menu and constellationAdapter the
     * type-filter menu; each marks its picked row through setCheckItem.
     */
    private GirdDropDownAdapter constellationAdapter, cityAdapter, sexAdapter;

    /**
     * Tab labels in menu order; a tab shows its label again when the first row of its menu is
     * picked.
     */
    private String headers[] = {"全国", "排序", "筛选"};
    /**
     * Filled in initData in the same order as headers, because setDropDownMenu pairs tabs with
     * views by position.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Index 0 holds "全国", added before the parsed region names, so picking row 0 clears the region
     * filter.
     */
    private ArrayList<String> privice_list = new ArrayList<>();
    private ArrayList<String> money_list = new ArrayList<>();
    private ArrayList<String> jobyear_list = new ArrayList<>();
    private EditText mEditText;
    private ImageView mClose;
    private final static int MSG_LOAD_DATA = 1;
    private EquipmentTransferAdapter recruitAdapter;
    /**
     * Page 1 replaces the list in setAdapter; any higher page is appended.
     */
    private int pageNo = 1;
    private EquipmentTransferListEntity recruitListEntity;
    private boolean getListSuccess = false;
    private List<JobEntity> jobList;  //资质列表
    /**
     * search, address and conditions are sent as empty strings while unset; order holds the sort
     * code 1 to 4, starting at the code for "默认".
     */
    private String search = "";
    private String address = "";
    private String order = "1";
    private String conditions = "";
    /**
     * Latest entity received in onRefrshEvent, kept so onDialogShow can open the follow-up share
     * dialog for it.
     */
    private EquipmentTransferEntity event_data;
    private Object data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idle);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; both subscriber methods below depend on it.
        EventBus.getDefault().register(this);
        createPresenter(new IdlePresenter(this));
        // A non-empty "province" extra makes the presenter fetch a dialog for that province.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("province"))){
            presenter.getShowDialog(getIntent().getStringExtra("province"));
        }
        // Listeners are attached before the first setRefreshing(true), so a refresh started by
        // that call finds a handler to issue the page-1 request.
        loadLayout.setOnRefreshListener(refreshListener);
        loadLayout.setOnLoadMoreListener(loadMoreListener);
        // The type list that comes back through getTypeSuccess is what builds the drop-down menus.
        presenter.getTypeList();
        loadLayout.setRefreshing(true);
        // Posting defers parsing of the region file until onCreate has returned, still on the main
        // thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        });

        recruitAdapter = new EquipmentTransferAdapter(this, 1, false);
        listView.setAdapter(recruitAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(IdleActivity.this, RelateDetailActivity.class);
                intent.putExtra("type", 2);
                // The row position is used directly as the adapter index; type 2 is passed with
                // the item id to the detail screen.
                intent.putExtra("relateId", recruitAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top bar appears once the 21st row is at the top: firstVisibleItem 19
                // hides it, 20 shows it.
                if (firstVisibleItem >= 20) {
                    lay_setTop.setVisibility(View.VISIBLE);
                } else {
                    lay_setTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Stores every non-null entity, but only a type other than 1 restarts the list refresh and
     * opens the first share dialog (mode 0).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefrshEvent(EquipmentTransferEntity entity) {
        if (entity!=null){
            event_data = entity;
            if (entity.getType()!=1){
                loadLayout.setRefreshing(true);
                DialogToShare dialogToShare = new DialogToShare(2, this,this, R.drawable.idle,entity);
                dialogToShare.showAlertDialogTishi(0);
            }
        }

    }

    /**
     * Opens the second share dialog (mode 1) only when an entity is already stored from
     * onRefrshEvent; a ShareOkEntity that arrives earlier is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogShow(ShareOkEntity entity) {
        if (entity!=null&&event_data!=null){
            DialogToShare dialogToShare = new DialogToShare(2, this,this, R.drawable.thetransfer,event_data);
            dialogToShare.showAlertDialogTishi(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.post_img, R.id.img_setTop})
    public void myOnclik(View view) {
        switch (view.getId()) {
            case R.id.post_img:
                // The posting screen opens only when AppUtils.toNotLogin returns true for this
                // activity.
                if (AppUtils.toNotLogin(this)) {
                    startActivity(new Intent(this, SendIdleActivity.class));
                }
                break;
            case R.id.img_setTop:
                // Scrolls back to the first row; the bar itself is hidden again by the scroll
                // listener.
                listView.setSelectionAfterHeaderView();
                break;
        }
    }

    @Override
    public void initView() {
        mClose = (ImageView) findViewById(R.id.idle_close);
        mEditText = (EditText) findViewById(R.id.idle_edit);
        // The title-bar back arrow posts the same RefreshEntity as the hardware back key in
        // onKeyDown before closing.
        titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RefreshEntity(true));
                finish();
            }
        });
    }

    @Override
    public void bindEvent() {
        // The activity's own onClick handles the clear button.
        mClose.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the trimmed text and restarts the refresh, so the list follows
                // the box as the user types.
                search = s.toString().trim();
                loadLayout.setRefreshing(true);
                // Visibility uses the untrimmed length: "  " shows the clear button while search
                // becomes "".
                if (s.length() != 0) {
                    mClose.setVisibility(View.VISIBLE);
                } else {
                    mClose.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Resetting pageNo to 1 before the request makes setAdapter replace the list and
     * refreshComplete stop the refresh spinner.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageNo = 1;
            presenter.getListData(pageNo, search, order, address, conditions);
        }
    };

    /**
     * Only starts the refresh indicator; the filters already stored in fields are read when
     * refreshListener issues the request.
     */
    public void refreshData() {
        loadLayout.setRefreshing(true);
    }

    /**
     * pageNo decides which indicator to stop, so callers must run this before changing pageNo.
     */
    private void refreshComplete() {
        if (loadLayout == null) {
            return;
        }
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // pageNo is raised before the request and lowered again on failure, so after a failed
            // load the next load-more asks for the same page.
            pageNo += 1;
            presenter.getListData(pageNo, search, order, address, conditions);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Closes an open drop-down so it is not still showing when the screen returns.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.idle_close) {
            // Clearing the text fires afterTextChanged, which empties search and reloads the list.
            mEditText.setText("");
        }
    }


    /**
     * Builds the three menu lists and their click handlers. It reads jobList, so it runs from
     * getTypeSuccess rather than onCreate.
     */
    public void initData() {
        //init city menu
        final ListView cityView = new ListView(this);
        cityAdapter = new GirdDropDownAdapter(this, privice_list);//城市类型
        cityView.setDividerHeight(0);
        cityView.setAdapter(cityAdapter);

        //init sort menu
        final ListView ageView = new ListView(this);
        ageView.setDividerHeight(0);
        // The sort labels come from OptionUtil.getSortsData; the sort handler below maps them back
        // to order codes by text.
        for (int i = 0; i < OptionUtil.getSortsData().size(); ++i) {  //排序类型
            money_list.add(OptionUtil.getSortsData().get(i).getName());
        }
        sexAdapter = new GirdDropDownAdapter(this, money_list);//自定义Adapter
        ageView.setAdapter(sexAdapter);


        //init job menu
        final ListView jobyearView = new ListView(this);
        jobyearView.setDividerHeight(0);
        // The null check leaves the type menu empty if no type list was delivered.
        for (int i = 0; jobList != null && i < jobList.size(); ++i) {  //筛选类型
            jobyear_list.add(jobList.get(i).getTypeName());
        }
        constellationAdapter = new GirdDropDownAdapter(this, jobyear_list);
        jobyearView.setAdapter(constellationAdapter);

        //init popupViews
        popupViews.add(cityView);
        popupViews.add(ageView);
        popupViews.add(jobyearView);


        //add item click event
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[0] : privice_list.get(position));
                mDropDownMenu.closeMenu();
                // Row 0 is "全国" and clears the region; any other row sends its region name as
                // address.
                if (position == 0) {
                    address = "";
                } else {
                    address = privice_list.get(position);
                }
                refreshData();
            }
        });

        ageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sexAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : money_list.get(position));
                mDropDownMenu.closeMenu();

                String s = money_list.get(position);
                // Labels are matched by text: "默认"→1, "最新"→2, "价格升序"→3, "价格降序"→4, and an unknown
                // label leaves order unchanged.
                if (s.equals("默认")) {
                    order = "1";
                } else if (s.equals("最新")) {
                    order = "2";
                } else if (s.equals("价格升序")) {
                    order = "3";
                } else if (s.equals("价格降序")) {
                    order = "4";
                }
                refreshData();
            }
        });


        //筛选
        jobyearView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                constellationAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : jobyear_list.get(position));
                mDropDownMenu.closeMenu();
                // "其他" clears the type filter; any other name is turned into its id string through
                // map_Job, filled in getTypeSuccess.
                if (jobyear_list.get(position).equals("其他")) {
                    conditions = "";
                } else {
                    conditions = OptionUtil.map_Job.get(jobyear_list.get(position));
                }

                refreshData();

            }
        });

        // An empty layout is passed as the menu's content view.
        RelativeLayout emptyView = new RelativeLayout(this);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, emptyView);
    }


    private void initJsonData() {//解析数据
        // Reads city.json through GetJsonDataUtil; the "data" field is itself a JSON string
        // holding an array of objects with a "name".
        String data = new GetJsonDataUtil().getJson(this, "city.json");
        try {
            JSONObject jsonObject = new JSONObject(data);
            String s = jsonObject.getString("data");
            JSONArray jsonArray = new JSONArray(s);
            // Added only after the outer object parses, so a parse error at that stage leaves the
            // region list empty.
            privice_list.add("全国");
            for (int i = 0; i < jsonArray.length(); i++) {
                String p = jsonArray.getJSONObject(i).getString("name");
                privice_list.add(p);
            }
        } catch (JSONException e) {
            // On a parse error the names added so far are kept and no error reaches the user.
            e.printStackTrace();
        }
    }

    private void setAdapter(List<EquipmentTransferEntity> recruitEntities) {
        // Page 1 swaps in the new rows; later pages append them to the rows already shown.
        if (pageNo == 1) {
            recruitAdapter.setDataList(recruitEntities);
        } else {
            recruitAdapter.appendList(recruitEntities);
        }
    }

    @Override
    public void getListSuccess(EquipmentTransferListEntity recruitListEntity) {
        this.recruitListEntity = recruitListEntity;
        // refreshComplete runs while pageNo still names the page that was loaded, so the matching
        // indicator stops.
        refreshComplete();
        setAdapter(recruitListEntity.getRows());
        // Load-more stays on until the adapter holds the server's total: with a count of 45,
        // holding 20 rows keeps it on, and holding 45 turns it off.
        if (recruitAdapter.getCount() >= recruitListEntity.getCount()) {
            loadLayout.setLoadMoreEnabled(false);
        } else {
            loadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void getTypeSuccess(JobListModel jobListModel) {
        jobList = jobListModel.getRows();
        // map_Job is cleared and rebuilt from the new rows, mapping each type name to its id as a
        // string; the filter handler reads it.
        OptionUtil.map_Job.clear();
        if (jobList != null && jobList.size() != 0) {
            for (int i = 0; i < jobList.size(); i++) {
                OptionUtil.map_Job.put(jobList.get(i).getTypeName(), jobList.get(i).getId() + "");
            }
        }
        // The menus are built only once the types are known, because initData fills the type menu
        // from jobList.
        initData();
    }

    @Override
    public void onFailure(String s) {
        showToast(s);
        // Stops the indicator before pageNo is lowered: a failed page-2 load ends load-more rather
        // than refresh, and pageNo then drops back to 1.
        refreshComplete();
        if (pageNo > 1) {
            pageNo -= 1;
        }
    }

    @Override
    public void showH5Dialog(HttpDialogBean httpDialogBean) {
        // mDialog is the dialog helper used by this activity to show the H5 dialog the presenter
        // delivers.
        mDialog.showH5Dialog(httpDialogBean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts a RefreshEntity, the same event as the title-bar arrow, before the
        // screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new RefreshEntity(true));
            super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
