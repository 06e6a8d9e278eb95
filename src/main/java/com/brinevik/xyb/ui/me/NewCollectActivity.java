/*
 * Shows a list of collected items split over seven tabs, loads it page by page through the
 * presenter, and lets the user pick items and delete them in bulk. The selected tab index in type
 * is turned into three request codes by getType, getRelatedType and getPostType, which are sent
 * with pageNo and userId. The tab listener also turns it into an adapter layout type. The right
 * title text works as a mode switch: "编辑" shows plain rows, "删除" shows selection boxes and the
 * bottom bar, and tapping it in "删除" mode sends the adapter's selected ids for deletion. The
 * presenter's callbacks replace or append rows in mLists and end the refresh or load-more state
 * according to pageNo.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.tabs.TabLayout;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.DeleteNoticeEntity;
import com.brinevik.xyb.entity.NewCollectEntity;
import com.brinevik.xyb.entity.NewCollectListEntity;
import com.brinevik.xyb.entity.ResponseEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.agentcure.WebDetailAgmentCureActivity;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.ui.find.recruit.RelateDetailActivity;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.group.VideoDetailActivity;
import com.brinevik.xyb.ui.me.adapter.NewCollectAdapter;
import com.brinevik.xyb.ui.me.contract.NewCollectContract;
import com.brinevik.xyb.ui.me.presenter.NewCollectPressenter;
import com.brinevik.xyb.util.GsonUtils;
import com.brinevik.xyb.view.swipetoloadlayout.OnLoadMoreListener;
import com.brinevik.xyb.view.swipetoloadlayout.OnRefreshListener;
import com.brinevik.xyb.view.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class NewCollectActivity extends BaseActivity<NewCollectPressenter> implements NewCollectContract.View {

    /**
     * Rows for the current tab. After initView the list is only changed in place with clear and
     * addAll and is never reassigned.
     */
    private List<NewCollectEntity> mLists;
    /**
     * Page of the latest request. 1 means a refresh, and the callbacks use it to decide whether to
     * replace rows and which spinner to stop.
     */
    private int pageNo = 1;
    /**
     * Set only by onLoadMore and cleared by the responses, so onFailure knows whether the page
     * number has to step back.
     */
    private boolean loadingMore;
    /**
     * Tag of the selected tab, from 0 to 6. It starts at 0 to match the first tab and the adapter
     * type 3 set in initView.
     */
    private int type = 0;
    /**
     * Stays -1 when the intent has no user_id. It is passed with every list request.
     */
    private long userId = -1;

    private TabLayout mTabLayout;
    private SwipeToLoadLayout mSwipe;
    private RecyclerView mRecycle;
    private NewCollectAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    private RelativeLayout relativeLayout;
    private ImageView delImg, delClick;
    private boolean canDelete = false;

    private TextView delAll;
    private TextView rightText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_collect);
        createPresenter(new NewCollectPressenter(this));
        userId = getIntent().getLongExtra("user_id", -1);
        titleBar.setTitleContent(getIntent().getStringExtra("title"));
        // When a user_id is given, the right text is hidden, so edit and delete mode can't be
        // entered.
        if (userId != -1) {
            titleBar.getRightText().setVisibility(View.GONE);
        } else {
            titleBar.getRightText().setVisibility(View.VISIBLE);
        }

        // mSwipe is used here, so initView must already have run at this point.
        mSwipe.setRefreshing(true);
    }

    @Override
    public void initView() {
        mLists = new ArrayList<>();
        mTabLayout = (TabLayout) findViewById(R.id.collect_tablayout);
        mSwipe = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mRecycle = (RecyclerView) findViewById(R.id.swipe_target);


        delImg = findViewById(R.id.choose_img);
        delClick = findViewById(R.id.choose_click);
        delAll = findViewById(R.id.choose_text);
        relativeLayout = findViewById(R.id.choose_relative);
        rightText = titleBar.getRightText();

        adapter = new NewCollectAdapter(mLists, this);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setAdapter(adapter);

        // Tabs are added before the listener is attached in initTab, so selecting tab 0 fires no
        // callback. The adapter layout for tab 0 is therefore set here.
        adapter.setType(3);

        ((SimpleItemAnimator) mRecycle.getItemAnimator()).setSupportsChangeAnimations(false);
        initTab();

    }

    /**
     * Each tab's tag holds its index, which onTabSelected reads back into type.
     */
    private void initTab() {
        mTabLayout.addTab(mTabLayout.newTab().setText("求助").setTag(0));
        mTabLayout.addTab(mTabLayout.newTab().setText("文章").setTag(1));
        mTabLayout.addTab(mTabLayout.newTab().setText("视频").setTag(2));
        mTabLayout.addTab(mTabLayout.newTab().setText("招聘").setTag(3));
        mTabLayout.addTab(mTabLayout.newTab().setText("闲置").setTag(4));
        mTabLayout.addTab(mTabLayout.newTab().setText("转让").setTag(5));
        mTabLayout.addTab(mTabLayout.newTab().setText("救治").setTag(6));

        // The listener is attached after all tabs exist, so adding the first tab, which selects
        // it, starts no load.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = (int) tab.getTag();
                // Rows are cleared at once so the old tab's items are not shown, or clicked with
                // the new tab's mapping, while the request runs.
                mLists.clear();
                adapter.notifyDataSetChanged();


                // Leaves delete mode and drops selections, since those ids belong to the previous
                // tab.
                changeTextShow();

                // Maps the tab to an adapter layout. For example, tab 1 uses 4, tab 3 uses 0, and
                // tabs 4 and 5 share layout 1.
                switch (type) {
                    //求助
                    case 0:
                        adapter.setType(3);

                        break;
                    case 1:
                        adapter.setType(4);
                        break;
                    case 2:
                        adapter.setType(2);
                        break;
                    case 3:
                        adapter.setType(0);
                        break;
                    case 4:
                        adapter.setType(1);
                        break;
                    case 5:
                        adapter.setType(1);
                        break;
                    case 6:
                        adapter.setType(5);
                        break;
                    default:
                        break;
                }
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void bindEvent() {
        mSwipe.setOnLoadMoreListener(onLoadMoreListener);
        mSwipe.setOnRefreshListener(onRefreshListener);
        // onClick handles the title text and the three bottom-bar views.
        titleBar.setRightTextOnClickListener(this);
        adapter.setOnItemClick(onItemClick);
        delImg.setOnClickListener(this);
        delClick.setOnClickListener(this);
        delAll.setOnClickListener(this);

        // The bottom bar follows the title text rather than a flag. Every change of the text
        // between "编辑" and "删除" shows or hides it.
        rightText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("删除")) {
                    relativeLayout.setVisibility(View.VISIBLE);
                } else {
                    relativeLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The image and the label both toggle select-all. The small button and the title text
            // both go through delData.
            case R.id.choose_img:
                clickAll();
                break;
            case R.id.choose_click:
                delData();
                break;
            case R.id.choose_text:
                clickAll();
                break;
            case R.id.right_text:
                delData();
                break;
            default:
                break;
        }
    }


    /**
     * From "编辑" this enters selection mode. Otherwise it leaves selection mode and, if anything
     * was selected, asks the presenter to delete the joined ids.
     */
    private void delData() {
        //编辑
        if (rightText.getText().toString().equals("编辑")) {
            relativeLayout.setVisibility(View.VISIBLE);
            rightText.setText("删除");
            adapter.setShowCooseImage(true);
        } else {
            //请求删除接口
            relativeLayout.setVisibility(View.GONE);
            rightText.setText("编辑");
            // Selections stay in the adapter here. They are cleared by a successful delete
            // callback or by changeTextShow on a tab switch.
            adapter.setShowCooseImage(false);

            String ids = initData();
            if (!TextUtils.isEmpty(ids)) {
                // The code from getType tells the presenter which kind of collection the ids
                // belong to.
                presenter.onSendDeleteList(ids, getType(type));
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Joins the selected ids with a comma after each one, so ["5","9"] gives "5,9,". No selection
     * gives an empty string, which delData treats as nothing to delete.
     */
    private String initData() {
        List<String> id = adapter.getmCooles();
        StringBuilder build = new StringBuilder();
        for (int i = 0; i < id.size(); i++) {
            build.append(id.get(i));
            build.append(",");
        }
        return build.toString();
    }

    /**
     * Ends the spinner that matches the request: page 1 is a refresh, and later pages are
     * load-more.
     */
    private void requestData() {
        if (pageNo == 1) {
            mSwipe.setRefreshing(false);
        } else {
            mSwipe.setLoadingMore(false);
        }
    }

    /**
     * Acts only in "删除" mode. It drops selections and switches back to "編辑", and through the text
     * watcher this also hides the bottom bar.
     */
    private void changeTextShow() {
        if (rightText.getText().toString().equals("删除")) {
            adapter.clearCooles();
            rightText.setText("编辑");
            adapter.setShowCooseImage(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * On a true result, clears selections and reloads page 1. Otherwise it shows the failure
     * toast.
     */
    @Override
    public void onDeleteSuccess(DeleteNoticeEntity deleteNoticeEntity) {
        List<String> str = adapter.getmCooles();
        String ids = "";
        for (int i = 0; i < str.size(); i++) {
            ids += str.get(i) + ",";
        }
        if (deleteNoticeEntity.isResult()) {
            adapter.clearCooles();
            getData();
            mSwipe.setRefreshing(true);
        } else {
            showToast("删除失败");
        }
        // On success getData has already set pageNo to 1, so this turns refreshing off right after
        // it was turned on above. On failure it ends whichever spinner pageNo points to.
        requestData();
    }

    @Override
    public void onDeleteSuccess(ResultEntity resultEntity) {
        List<String> str = adapter.getmCooles();
        String ids = "";
        for (int i = 0; i < str.size(); i++) {
            ids += str.get(i) + ",";
        }
        if (resultEntity.getResult() == 1) {
            adapter.clearCooles();
            getData();
            mSwipe.setRefreshing(true);
        } else {
            showToast("删除失败");
        }
        requestData();
    }

    @Override
    public void getDataListSuccess(NewCollectListEntity entity) {
        loadingMore = false;
        // Page 1 replaces the rows and later pages append to them.
        if (pageNo == 1) {
            mLists.clear();
        }
        mLists.addAll(entity.getRow());
        // Ends the load-more state once the loaded rows equal the reported total. For example,
        // with count 23 this happens when mLists reaches 23 rows.
        if (mLists.size() == entity.getCount()) {
            mSwipe.setLoadingMore(false);
        }

        // The empty placeholder depends on the server's total, not on the size of mLists.
        if (entity.getCount() == 0) {
            adapter.setShowNull(true);
        } else {
            adapter.setShowNull(false);
        }
        adapter.notifyDataSetChanged();
        requestData();
    }

    @Override
    public void getDataListSuccess(ResponseEntity entity) {
        loadingMore = false;
        // A null entity returns without touching the rows or either spinner.
        if (entity == null) {
            return;
        }
        if (pageNo == 1) {
            mLists.clear();
        }
        mLists.addAll(entity.getRows());
        if (mLists.size() == entity.getCount()) {
            mSwipe.setLoadingMore(false);
        }

        if (entity.getCount() == 0) {
            adapter.setShowNull(true);
        } else {
            adapter.setShowNull(false);
        }
        adapter.notifyDataSetChanged();
        requestData();
    }

    @Override
    public void onFailure(String reason) {
        showToast(reason);
        // requestData runs before pageNo steps back, so it still sees the failed page and stops
        // the load-more state rather than refreshing.
        requestData();
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
    }

    /**
     * Reloads page 1 without clearing the rows first. getDataListSuccess then replaces them.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageNo = 1;
            presenter.getDataList(getType(type), pageNo, getRelatedType(type), getPostType(type), userId);
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is incremented before the request; on failure it is rolled back, so the
            // next load-more asks for that page again.
            pageNo++;
            loadingMore = true;
            presenter.getDataList(getType(type), pageNo, getRelatedType(type), getPostType(type), userId);
            adapter.notifyDataSetChanged();

        }
    };

    /**
     * Opens a detail screen for the tapped row based on the current tab.
     */
    private NewCollectAdapter.onItemClick onItemClick = new NewCollectAdapter.onItemClick() {
        @Override
        public void itemClick(int pos) {
            Intent intent = new Intent();
            NewCollectEntity entity = mLists.get(pos);
            switch (type) {
                //求助
                case 0:
                    intent.setClass(NewCollectActivity.this, PostDetailActivity.class);
                    // Long.parseLong throws NumberFormatException if the row id is not numeric.
                    intent.putExtra("post_id", Long.parseLong(entity.getId()));
                    startActivity(intent);
                    break;
                case 1:
                    intent.setClass(NewCollectActivity.this, PostDetailActivity.class);
                    intent.putExtra("post_id", Long.parseLong(entity.getId()));
                    startActivity(intent);
                    break;
                case 2:
                    intent.setClass(NewCollectActivity.this, VideoDetailActivity.class);
                    intent.putExtra("post_id", Long.parseLong(entity.getId()));
                    startActivity(intent);
                    break;
                case 3:
                    // Serialising the row and parsing it again as EquipmentTransferEntity copies
                    // over the fields whose JSON names match. The other fields keep Gson defaults.
                    EquipmentTransferEntity entity3 = GsonUtils.gosnUtils().getGson()
                            .fromJson(GsonUtils.gosnUtils().getGson()
                                    .toJson(mLists.get(pos)), EquipmentTransferEntity.class);
                    intent.setClass(NewCollectActivity.this, RelateDetailActivity.class);
                    // RelateDetailActivity gets type 1, 2 or 3 for tabs 3, 4 and 5.
                    intent.putExtra("type", 1);
                    intent.putExtra("post_id", entity3);
                    startActivity(intent);
                    break;
                case 4:
                    EquipmentTransferEntity entity4 = GsonUtils.gosnUtils().getGson()
                            .fromJson(GsonUtils.gosnUtils().getGson()
                                    .toJson(mLists.get(pos)), EquipmentTransferEntity.class);
                    intent.setClass(NewCollectActivity.this, RelateDetailActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("post_id", entity4);
                    startActivity(intent);
                    break;
                case 5:
                    intent.putExtra("type", 3);
                    EquipmentTransferEntity entity5 = GsonUtils.gosnUtils().getGson()
                            .fromJson(GsonUtils.gosnUtils().getGson()
                                    .toJson(mLists.get(pos)), EquipmentTransferEntity.class);
                    intent.setClass(NewCollectActivity.this, RelateDetailActivity.class);
                    intent.putExtra("post_id", entity5);
                    startActivity(intent);
                    break;
                case 6:
                    // Tab 6 opens a web detail page keyed by the row's shop id, not its id.
                    intent.setClass(NewCollectActivity.this, WebDetailAgmentCureActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("agmentcure_id", entity.getShopId());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void imgClick() {
            if (adapter.getmCooles().size() == mLists.size()) {
                delImg.setImageResource(R.drawable.selected);
            } else {
                delImg.setImageResource(R.drawable.notselected);
            }
        }
    };

    /**
     * If every row is selected, this clears the selection. Otherwise it marks each row and
     * replaces the selection with all their ids. With no rows both sizes are 0, so the clear
     * branch runs.
     */
    public void clickAll() {
        if (adapter.getmCooles().size() == mLists.size()) {
            adapter.clearCooles();
            delImg.setImageResource(R.drawable.notselected);
        } else {
            delImg.setImageResource(R.drawable.selected);
            List<String> collects = new ArrayList<>();
            for (int i = 0; i < mLists.size(); i++) {
                NewCollectEntity entity = mLists.get(i);
                entity.setChoose(true);

                // Tabs 0 to 2 put getIsFav into the selection. The other tabs use relateId.
                if (type == 0 || type == 1 || type == 2) {
                    collects.add(entity.getIsFav());
                } else {
                    collects.add(String.valueOf(entity.getRelateId()));

                }

            }

            adapter.setmCooles(collects);

        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Starts a fresh page-1 load for the current tab and shows the refresh spinner.
     */
    public void getData() {
        mSwipe.setRefreshing(true);
        pageNo = 1;
        presenter.getDataList(getType(type), pageNo, getRelatedType(type), getPostType(type), userId);
    }


    /**
     * Tab 1 gives 1, tab 2 gives 2, and every other tab gives 0.
     */
    private int getPostType(int type) {
        if (type == 1) {
            return 1;
        } else if (type == 2) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Tabs 0 and 3 give 1, tab 4 gives 2, and all others, including 5 and 6, give 3.
     */
    private int getRelatedType(int type) {
        int rtype = 3;
        if (type == 0 || type == 3) {
            rtype = 1;
        } else if (type == 4) {
            rtype = 2;
        } else {
            rtype = 3;
        }
        return rtype;
    }

    /**
     * Tabs 0 to 2 give 1, tab 6 gives 3, and tabs 3 to 5 give 2. For example, tab 5 sends 2 with
     * related type 3 and post type 0.
     */
    private int getType(int type) {
        int newtype = 1;
        if (type <= 2) {
            newtype = 1;
        } else if (type == 6) {
            newtype = 3;
        } else {
            newtype = 2;
        }
        return newtype;
    }

}
