/*
 * Paged list of entries filtered by a three-tab drop-down: province, ordering and skill. Province
 * names are parsed from city.json on a worker thread and handed back through mHandler. Skills come
 * from the presenter, and the drop-down is built only once the skills arrive. The refresh and
 * load-more listeners request a page with pageNo and the current filters. Each result is appended
 * to entityList so a tapped row maps to its shopId, and load-more is enabled or disabled against
 * the server total. A back-to-top control appears once the list is scrolled past row 20.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.OptionModel;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.adapter.GirdDropDownAdapter;
import com.brinevik.xyb.ui.find.agentcure.adapter.AgmentCureAdapter;
import com.brinevik.xyb.ui.find.agentcure.contract.AgmentCureContract;
import com.brinevik.xyb.ui.find.agentcure.presenter.AgmentCurePresenter;
import com.brinevik.xyb.ui.find.bean.AgmentCureEntity;
import com.brinevik.xyb.ui.find.bean.AgmentCureListEntity;
import com.brinevik.xyb.ui.find.bean.SkillEntity;
import com.brinevik.xyb.ui.find.bean.SkillListEntity;
import com.brinevik.xyb.ui.find.util.GetJsonDataUtil;
import com.brinevik.xyb.util.OptionUtil;
import com.brinevik.xyb.view.dropdowmenu.DropDownMenu;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentCureActivity extends BaseActivity<AgmentCurePresenter> implements AgmentCureContract.View {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout loadLayout;

    /**
     * Message code that tells mHandler to start the city.json parse on a worker thread.
     */
    private static final int MSG_LOAD_DATA = 0x01;
    private GirdDropDownAdapter cityAdapter;
    private GirdDropDownAdapter orderAdapter;
    private GirdDropDownAdapter areaAdapter;

    /**
     * Default tab labels, restored whenever position 0 is picked in a tab.
     */
    private String[] headers = {"全国", "人气", "擅长"};
    private List<View> popupViews = new ArrayList<>();
    /**
     * 1-based page index. Refresh sets it to 1, load-more adds 1, and a failed load-more takes the
     * 1 back.
     */
    private int pageNo = 1;
    /**
     * An empty string in order, skillId or province means that filter is not applied.
     */
    private String order ="" ;
    private String skillId = "";
    private String province = "";

    /**
     * Filled on the main thread after parsing. Index 0 is the "不限" placeholder, so list positions
     * match the province tab.
     */
    private ArrayList<String> privice_list = new ArrayList<>();
    private ArrayList<String> order_list = new ArrayList<>();
    private ArrayList<String> skill_list = new ArrayList<>();

    List<SkillEntity> listEntity;
    /**
     * Holds every loaded row in the same order as the list view, so a click position indexes it
     * directly.
     */
    List<AgmentCureEntity> entityList;

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    private AgmentCureAdapter agmentCureAdapter;
    @BindView(R.id.swipe_target)
    ListView listView;

    @BindView(R.id.img_setTop)
    ImageView img_setTop;
    @BindView(R.id.lay_setTop)
    LinearLayout lay_setTop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agment_cure);
        ButterKnife.bind(this);
        createPresenter(new AgmentCurePresenter(this));

        // Starts the province parse. Province names may arrive before or after the drop-down is
        // built.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        loadLayout.setOnRefreshListener(refreshListener);
        loadLayout.setOnLoadMoreListener(loadMoreListener);
        // The drop-down menus are built only after this request succeeds, in onSkillListSuccess.
        presenter.getSkillList();
        loadLayout.setRefreshing(true);
        agmentCureAdapter = new AgmentCureAdapter(this);
        listView.setAdapter(agmentCureAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(AgentCureActivity.this, WebDetailAgmentCureActivity.class);
                intent.putExtra("type",1);
                // Relies on entityList lining up with adapter positions, which getListSuccess
                // maintains.
                intent.putExtra("agmentcure_id", entityList.get(position).getShopId());
                startActivity(intent);

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // For example, a first visible row of 19 hides the back-to-top control, and 20
                // shows it.
                if (firstVisibleItem >= 20) {
                    lay_setTop.setVisibility(View.VISIBLE);
                } else {
                    lay_setTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 点击回到listview顶部
     */
    @OnClick({R.id.img_setTop})
    public void myOnclik(View view) {

        switch (view.getId()) {
            case R.id.img_setTop:
                listView.setSelectionAfterHeaderView();
                break;
        }
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {
        // The right text of the title bar opens ApplyAgmentCureActivity.
        titleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AgentCureActivity.this, ApplyAgmentCureActivity.class));
            }
        });

    }

    @Override
    public void getListSuccess(AgmentCureListEntity entity) {
        // keep all loaded pages so list positions map to the right entries
        if (pageNo == 1 || entityList == null) {
            entityList = new ArrayList<>();
        }
        // A null page list adds nothing, but it is still passed to setAdapter.
        if (entity.getList() != null) {
            entityList.addAll(entity.getList());
        }
        refreshComplete();
        setAdapter(entity.getList());
        // Compares the rows shown with the server total. For example, with a total of 25,
        // load-more stays on at 20 rows and turns off at 25.
        if (agmentCureAdapter.getCount() >= entity.getCount()) {
            loadLayout.setLoadMoreEnabled(false);
        } else {
            loadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onSkillListSuccess(SkillListEntity listSuccess) {
        System.out.println("........onSkillListSuccess......");
        // A null list is replaced with an empty one so the placeholder can still be inserted at
        // index 0.
        listEntity = listSuccess.getList() != null ? listSuccess.getList() : new ArrayList<SkillEntity>();
        // OptionUtil.map_skill is shared static state mapping a skill name to its id string. It is
        // rebuilt here and read by the skill tab. The loop below also writes the placeholder's
        // key, but the tab never looks it up, because position 0 sets skillId to empty directly.
        OptionUtil.map_skill.clear();
        SkillEntity skillEntity = new SkillEntity();
        skillEntity.setSkillName("不限");
        listEntity.add(0,skillEntity);
        if (listEntity != null || listEntity.size() != 0){
            OptionUtil.map_skill.put("不限","");
            for (int i = 0 ;i< listEntity.size();i++){
                OptionUtil.map_skill.put(listEntity.get(i).getSkillName(),listEntity.get(i).getSkillId()+"");
            }
        }
        // Building the menus depends on listEntity, so initData has to wait until the skills are
        // stored.
        initData();
    }

    @Override
    public void onFailure(String code) {
        refreshComplete();
        // Undoing the increment makes the next load-more request the same page again. Page 1 stays
        // at 1.
        if (pageNo > 1) {
            pageNo -= 1;
        }
    }

    @Override
    public void onClick(View view) {

    }

    private void setAdapter(List<AgmentCureEntity> list) {
        // Page 1 replaces the adapter's rows and scrolls to the top. Later pages append.
        if (pageNo == 1) {
            agmentCureAdapter.setDataList(list);
            listView.setSelection(0);
        } else {
            agmentCureAdapter.appendList(list);
        }
    }

    /**
     * Filter taps call this. It only sets the refreshing state and does not call the presenter
     * itself.
     */
    public void refreshData() {
        loadLayout.setRefreshing(true);
    }

    private void refreshComplete() {
        if (loadLayout == null) {
            return;
        }
        // pageNo decides which indicator to stop: the refresh indicator for page 1, the load-more
        // indicator otherwise.
        if (pageNo == 1) {
            loadLayout.setRefreshing(false);
        } else {
            loadLayout.setLoadingMore(false);
        }
    }

    /**
     * Builds three popup lists in the same order as headers, so popupViews index i belongs to tab
     * i.
     */
    public void initData() {
        ListView cityView = new ListView(this);
        // The adapter wraps privice_list itself, so names added later by initJsonData show up
        // after notifyDataSetChanged.
        cityAdapter = new GirdDropDownAdapter(this, privice_list);
        cityView.setDividerHeight(0);
        cityView.setAdapter(cityAdapter);

        ListView orderView = new ListView(this);
        orderView.setDividerHeight(0);

        // Copies the display names of OptionUtil.getOrderData into order_list, position for
        // position.
        for (int i =0 ;i<OptionUtil.getOrderData().size();i++){
            order_list.add(OptionUtil.getOrderData().get(i).getName());
        }

        orderAdapter = new GirdDropDownAdapter(this, order_list);
        orderView.setAdapter(orderAdapter);

        ListView areaView = new ListView(this);
        areaView.setDividerHeight(0);
        for (int i = 0 ; i <listEntity.size();i++){
            skill_list.add(listEntity.get(i).getSkillName());
        }
        areaAdapter = new GirdDropDownAdapter(this, skill_list);
        areaView.setAdapter(areaAdapter);

        popupViews.add(cityView);
        popupViews.add(orderView);
        popupViews.add(areaView);
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[0] : privice_list.get(position));
                mDropDownMenu.closeMenu();
                // Position 0 is the placeholder and clears the province filter. Any other position
                // sends the province name.
                if (position == 0){
                    province = "";
                }else {
                    province = privice_list.get(position);}
                refreshData();
            }
        });

        orderView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                orderAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : order_list.get(position));
                mDropDownMenu.closeMenu();
                if (position ==0){
                    order = "";
                }else {
                    // The order filter is sent as the position index, for example the third option
                    // sends "2".
                    order = position+"";
                }

                refreshData();
            }
        });

        areaView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                areaAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : skill_list.get(position));
                mDropDownMenu.closeMenu();
                if (position == 0){
                    skillId = "";
                }else {
                    // The skill id is looked up by its displayed name in map_skill.
                    skillId = OptionUtil.map_skill.get(skill_list.get(position));
                }
                refreshData();
            }
        });

        RelativeLayout contentView = new RelativeLayout(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The menu receives the header labels, the popups in the same order, and an empty content
        // view.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh always restarts at page 1 with the current filters.
            pageNo = 1;
            presenter.getListData(pageNo, province,order,skillId);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advances to the next page. onFailure takes this step back if the request fails.
            pageNo += 1;
            presenter.getListData(pageNo, province,order,skillId);
        }
    };


    /**
     * Processes messages on the thread that creates the activity. MSG_LOAD_DATA moves the parse
     * onto a new thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


                case MSG_LOAD_DATA:

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            initJsonData();
                        }
                    }).start();

                    break;
            }
        }
    };

    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this,"city.json");//读取json文件数据
        final ArrayList<String> names = new ArrayList<>();

        try {
            String data = new JSONObject(JsonData).getString("data");
            JSONArray jsonArray = new JSONArray(data);

            // The placeholder at index 0 lines up with the "不限" choice that clears the province
            // filter.
            names.add("不限");
            for (int i=0; i<jsonArray.length(); i++){

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                names.add(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The list is changed on the handler's thread. If cityAdapter does not exist yet, initData
        // later wraps the already filled list.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                privice_list.addAll(names);
                if (cityAdapter != null) {
                    cityAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
