/*
 * Shows a filterable, paged list of recruitment posts with four drop-down filters for region, job,
 * salary and work years. On creation it asks the presenter for the job list, and a handler starts
 * a background thread that fills the region list from city.json. When JobListSuccess arrives,
 * initData builds the filter menus. A filter pick stores a filter string and sets the swipe layout
 * refreshing, and the refresh and load-more listeners send the stored filters with pageNo to
 * getRecruitList. RecruitListSuccess and onFailure share pageNo to decide whether to replace or
 * append rows and which indicator to stop.
 */
package com.brinevik.xyb.ui.find.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.RefreshEntity;
import com.brinevik.xyb.entity.ShareOkEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.adapter.GirdDropDownAdapter;
import com.brinevik.xyb.ui.find.adapter.RecruitAdapter;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.find.bean.JobEntity;
import com.brinevik.xyb.ui.find.bean.JobListModel;
import com.brinevik.xyb.ui.find.bean.RecruitEntity;
import com.brinevik.xyb.ui.find.bean.RecruitListEntity;
import com.brinevik.xyb.ui.find.recruit.contract.RecruitContract;
import com.brinevik.xyb.ui.find.recruit.presenter.RecruitPresenter;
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

public class Recruit_Activity extends BaseActivity<RecruitPresenter> implements RecruitContract.View{

  @BindView(R.id.dropDownMenu)
  DropDownMenu mDropDownMenu;
  @BindView(R.id.post_img)
  DragFloatActionButton postImg;//发布招募
  @BindView(R.id.swipe_target)
  ListView listView;
  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout loadLayout;
  @BindView(R.id.lay_setTop)
  LinearLayout lay_setTop;
  @BindView(R.id.img_setTop)
  ImageView img_setTop;//置顶 img
  private GirdDropDownAdapter cityAdapter;
  private GirdDropDownAdapter ageAdapter;
  private GirdDropDownAdapter sexAdapter;
  private GirdDropDownAdapter constellationAdapter;

  /**
   * Default tab titles. A menu's tab goes back to its entry here when position 0 is picked, e.g.
   * clearing the job menu shows "全职业" again.
   */
  private String headers[] = {"全国", "全职业", "薪资", "工作年限"};
  private List<View> popupViews = new ArrayList<>();

  /**
   * Item lists for the four menus, filled in initData, except privice_list, which initJsonData
   * fills on a separate thread.
   */
  private ArrayList<String> privice_list = new ArrayList<>();
  private ArrayList<String> peks_list = new ArrayList<>();
  private ArrayList<String> money_list = new ArrayList<>();
  private ArrayList<String> jobyear_list = new ArrayList<>();
  /**
   * Page being requested: 1 means a fresh load that replaces the rows, and higher values append.
   * Both listeners, refreshComplete, setAdapter and onFailure read or change it.
   */
  private int pageNo = 1;

  /**
   * Current filter values passed to getRecruitList, set to an empty string when a menu goes back
   * to position 0. JonId holds a job id looked up in OptionUtil.map_Job, and the other three hold
   * the picked item text.
   */
  private String JonId = "";
  private String jobYear = "";
  private String province = "";
  private String salary = "";

  private List<JobEntity> jobList;
  RecruitAdapter recruitAdapter;
  RecruitListEntity recruitListEntity;
  /**
   * Last objects received over EventBus, kept for the dialogs. eventdate is read only in
   * onDialogShow.
   */
  private RecruitEntity event_data;
  private EquipmentTransferEntity eventdate;

  private static final int MSG_LOAD_DATA = 1;
  private static final int MSG_DATA = 2;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_recruit);
    ButterKnife.bind(this);
    // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events only
    // between those two calls.
    EventBus.getDefault().register(this);
    createPresenter(new RecruitPresenter(this));

    // The filter menus are not built here, because initData runs only from JobListSuccess.
    presenter.getJobList();

    // Recruit data is requested only inside refreshListener and loadMoreListener. This line and
    // refreshData only set the layout's refreshing state.
    loadLayout.setRefreshing(true);
    loadLayout.setOnRefreshListener(refreshListener);
    loadLayout.setOnLoadMoreListener(loadMoreListener);
    // Starts the city.json parse off the main thread by way of mHandler.
    mHandler.sendEmptyMessage(MSG_LOAD_DATA);

    recruitAdapter =new RecruitAdapter(this,1);
    listView.setAdapter(recruitAdapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen with type 1 and the tapped row's id as relateId.
        Intent intent =new Intent(Recruit_Activity.this, RelateDetailActivity.class);
        intent.putExtra("type",1);
        intent.putExtra("relateId",recruitAdapter.getItem(position).getId());
        startActivity(intent);
      }
    });
    // Optional province extra from the starting intent. The presenter is asked for a dialog only
    // when it is non-empty.
    String  data= getIntent().getStringExtra("province");
    if(!TextUtils.isEmpty(data)) presenter.getShowDialog(data);

    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) { }
      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Shows the back-to-top bar once the first visible row index reaches 20, e.g. index 19
        // hides it and index 20 shows it.
        if (firstVisibleItem >= 20) {
          lay_setTop.setVisibility(View.VISIBLE);
        } else {
          lay_setTop.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * 通知 刷新
   *
   * @param event_data
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onRefrshEvent(RecruitEntity event_data) {
    if (event_data == null) {
      return;
    }
    // Stores the published recruit, sets the list refreshing and shows the share dialog in mode 0.
    // With POSTING, this handler runs on whichever thread posted the event.
    this.event_data = event_data;
    loadLayout.setRefreshing(true);

    DialogToShare dialogTousu =new DialogToShare(3,Recruit_Activity.this,
      Recruit_Activity.this, R.drawable.recruitment_ok,event_data);
    dialogTousu.showAlertDialogTishi(0);
  }

  /**
   * 获取转让数据
   *
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void ongetEvent(EquipmentTransferEntity event) {
    if (event == null) {
      return;
    }
    // The entity is only stored here; onDialogShow shows the transfer dialog later. For that
    // dialog to appear, this event has to arrive before a ShareOkEntity.
    this.eventdate = event;

  }

  /**
   * 分享成功通知
   * @param shareEntity
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDialogShow(ShareOkEntity shareEntity) {
    if (shareEntity == null) {
      return;
    }
    // Without an earlier EquipmentTransferEntity, the share-success event does nothing.
    if(eventdate!=null){
      DialogToShare dialog =new DialogToShare(3,Recruit_Activity.this,
        Recruit_Activity.this, R.drawable.thetransfer,eventdate);
      dialog.showAlertDialogTishi(1);
    }

  }

  @OnClick({R.id.post_img,R.id.img_setTop}) public void myOnclik(View v) {
    switch (v.getId()) {
      case R.id.post_img://发布招募
        // When AppUtils.toNotLogin returns false, the publish screen is not opened.
        if (!AppUtils.toNotLogin(Recruit_Activity.this)) return;
        startActivity(new Intent(Recruit_Activity.this,PostRecruitActivity.class));
        break;

      case R.id.img_setTop://滑到顶部
        // Jumps to the first row. The scroll listener then hides the top bar, since the first
        // visible index drops under 20.
        listView.setSelectionAfterHeaderView();
        break;

    }
  }

  @Override
  public void bindEvent() {
  }

  @Override
  public void initView() {
    titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Posts RefreshEntity(true) before finishing. onKeyDown does the same for the hardware
        // back key.
        EventBus.getDefault().post(new RefreshEntity(true));
        finish();
      }
    });
  }

  public void refreshData() {
    loadLayout.setRefreshing(true);
  }

  /**
   * Stops the indicator that matches the request: page 1 came from a refresh, and higher pages
   * from load-more. For example, a finished or failed page 3 stops the load-more indicator.
   */
  private void refreshComplete() {
    if (pageNo == 1) {
      loadLayout.setRefreshing(false);
    } else {
      loadLayout.setLoadingMore(false);
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Closes an open filter menu when the screen leaves the foreground.
    if (mDropDownMenu.isShowing()) {
      mDropDownMenu.closeMenu();
    }
  }

  @Override
  public void onClick(View v) {

  }

  /**
   * 刷新监听
   */
  private OnRefreshListener refreshListener = new OnRefreshListener() {
    @Override public void onRefresh() {
      // A refresh always restarts at page 1 with the current filters, so setAdapter later replaces
      // the rows.
      pageNo = 1;
      presenter.getRecruitList(pageNo, JonId, jobYear, province, salary);
    }
  };

  /**
   * 加载监听
   */
  private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
    @Override public void onLoadMore() {
      // pageNo is incremented before the request. A failed request rolls it back in onFailure.
      pageNo++;
      presenter.getRecruitList(pageNo, JonId, jobYear, province, salary);
    }
  };

  
  public void initData() {
    //init city menu
    ListView cityView = new ListView(this);
    // privice_list is filled by initJsonData on the thread started from mHandler in onCreate.
    cityAdapter = new GirdDropDownAdapter(this, privice_list);
    cityView.setDividerHeight(0);
    cityView.setAdapter(cityAdapter);

    //init job menu
    final ListView constellationView = new ListView(this);
    constellationView.setDividerHeight(0);
    // Position 0 of every menu is "不限". The item listeners treat position 0 as "clear filter".
    peks_list.add("不限");
    // The null check leaves the job menu with only "不限" when the job request returned no rows.
    for (int i = 0; jobList != null && i < jobList.size(); i++) {
      peks_list.add(jobList.get(i).getJobName());
    }
    // ageAdapter backs the job menu, sexAdapter the salary menu and constellationAdapter the
    // work-years menu.
    ageAdapter = new GirdDropDownAdapter(this, peks_list);
    constellationView.setAdapter(ageAdapter);


    //init salary menu
    final ListView ageView = new ListView(this);
    ageView.setDividerHeight(0);
    money_list.add("不限");
    for (int i = 0; i < OptionUtil.getMoneys().size(); i++) {
      money_list.add(OptionUtil.getMoneys().get(i).getName());
    }
    sexAdapter = new GirdDropDownAdapter(this, money_list);
    ageView.setAdapter(sexAdapter);

    //init work years menu
    final ListView sexView = new ListView(this);
    sexView.setDividerHeight(0);
    // No "不限" entry is added to this menu, so position 0 is the first getJobYears name, and
    // picking it sets jobYear to empty.
    for (int i = 0; i < OptionUtil.getJobYears().size(); i++) {
      jobyear_list.add(OptionUtil.getJobYears().get(i).getName());
    }

    constellationAdapter = new GirdDropDownAdapter(this, jobyear_list);
    sexView.setAdapter(constellationAdapter);

    //init popupViews
    popupViews.add(cityView);
    popupViews.add(constellationView);
    popupViews.add(ageView);
    popupViews.add(sexView);

    cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        cityAdapter.setCheckItem(position);
        // Position 0 restores the default title from headers, and any other position shows the
        // picked region name.
        mDropDownMenu.setTabText(position == 0 ? headers[0] : privice_list.get(position));
        mDropDownMenu.closeMenu();
        if(position ==0){
          province = "";
        }else {
          province = privice_list.get(position);
        }
        refreshData();
      }
    });

    constellationView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ageAdapter.setCheckItem(position);
        mDropDownMenu.setTabText(position == 0 ? headers[1] : peks_list.get(position));
        mDropDownMenu.closeMenu();
        if(position==0){
          JonId = "";
        }else {
          // Stores the job id rather than the name, looked up in OptionUtil.map_Job, which
          // JobListSuccess filled just before this menu was built.
          JonId = OptionUtil.map_Job.get(peks_list.get(position));
        }
        refreshData();
      }
    });

    ageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        sexAdapter.setCheckItem(position);
        mDropDownMenu.setTabText(position == 0 ? headers[2] : money_list.get(position));
        mDropDownMenu.closeMenu();
        if(position==0){
          salary = "";
        }else {
          // The salary and work-year filters send the picked display text itself.
          salary = money_list.get(position);
        }
        refreshData();

      }
    });

    sexView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        constellationAdapter.setCheckItem(position);
        mDropDownMenu.setTabText(position == 0 ? headers[3] : jobyear_list.get(position));
        mDropDownMenu.closeMenu();
        if(position==0){
          jobYear = "";
        }else {
          jobYear = jobyear_list.get(position);
        }
        refreshData();
      }
    });

    //init context view
    RelativeLayout contentView = new RelativeLayout(this);
    // The drop-down menu gets an empty content view, since the recruit list is the ListView bound
    // from the layout.
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    contentView.setLayoutParams(params);
    // 绑定数据
    mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

  }

  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == MSG_LOAD_DATA) {
        new Thread(new Runnable() {
          @Override
          public void run() {
            initJsonData();
          }
        }).start();
      }

    }
  };

  //解析city的json数据
  private void initJsonData() {

    // Expects a JSON object whose data field holds an array of objects that each have a name. The
    // data field is read as text and parsed again as an array. "不限" goes first so that position 0
    // clears the filter.
    String JsonData = new GetJsonDataUtil().getJson(this, "city.json");
    try {
      JSONObject jsonObject = new JSONObject(JsonData);
      String arr_data = jsonObject.getString("data");
      JSONArray array = new JSONArray(arr_data);
      privice_list.add("不限");
      for (int i = 0; i < array.length(); i++) {
        JSONObject obj = array.getJSONObject(i);
        String name = obj.getString("name");
        privice_list.add(name);
      }
    } catch (JSONException e) {
      // On malformed JSON the trace is printed, and any names added before the failure stay in the
      // list.
      e.printStackTrace();
    }
  }

  @Override
  public void JobListSuccess(JobListModel jobListModel) {
    // Rebuilds the shared name-to-id map, converting each id to a string, e.g. id 7 is stored as
    // "7".
    jobList = jobListModel.getRows();
    OptionUtil.map_Job.clear();
    if (jobList == null || jobList.size() == 0) {
    } else {
      for (int i = 0; i < jobList.size(); i++) {
        OptionUtil.map_Job.put(jobList.get(i).getJobName(),jobList.get(i).getId()+"");
      }
    }
    // Menus are built only after the map is filled, because the job menu listener reads it.
    initData();

  }


  /**
   * 招募列表请求成功
   *
   * @param list
   */
  @Override public void RecruitListSuccess(RecruitListEntity list) {
    recruitListEntity = list;

    refreshComplete();

    List<EquipmentTransferEntity> data = list.getRows();
    setAdapter(data);
    // Turns off load-more once the adapter holds at least the server's total count. For example,
    // 20 rows of 20 disables it, while 20 of 45 keeps it on.
    if (recruitAdapter.getCount() >= recruitListEntity.getCount()) {
      loadLayout.setLoadMoreEnabled(false);
    } else {
      loadLayout.setLoadMoreEnabled(true);
    }
  }

  private void setAdapter(List<EquipmentTransferEntity> data) {
    // Page 1 replaces the rows and jumps to the top, and later pages append.
    if (pageNo == 1) {
      recruitAdapter.setDataList(data);
      listView.setSelection(0);
    } else {
      recruitAdapter.appendList(data);
    }
  }

  @Override public void onFailure(String error) {
    showToast(error);
    refreshComplete();
    // A failed request for page 3 leaves pageNo at 2, so the next load-more asks for page 3 again.
    // A failed refresh keeps pageNo at 1.
    if (pageNo > 1) {
      pageNo--;
    }
  }

  @Override public void showH5Dialog(HttpDialogBean bean) {
    mDialog.showH5Dialog(bean);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }


  private void showAlertDialogTishi_ok() {
    AlertDialog dialog = new AlertDialog.Builder(this).create();
    dialog.setCancelable(false);
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_tishi, null);
    dialog.setView(view);
    dialog.show();
    Window window = dialog.getWindow();
    window.setContentView(R.layout.dialog_tishi);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    TextView textView = (TextView) dialog.findViewById(R.id.complete_txt);
    TextView titleView = (TextView) dialog.findViewById(R.id.title);
    titleView.setText(R.string.postOk);
    textView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key posts the same RefreshEntity(true) as the title-bar back button before default
    // back handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {//使用back键时触发
      EventBus.getDefault().post(new RefreshEntity(true));
      super.onKeyDown(keyCode, event); //super关键字，使用"后退"键
    }
    return super.onKeyDown(keyCode, event);
  }
}
