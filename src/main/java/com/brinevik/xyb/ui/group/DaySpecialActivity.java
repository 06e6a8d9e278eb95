/*
 * Shows the daily-special screen: four day tabs (yesterday, today, tomorrow, the day after)
 * labelled from a start time passed in the launching intent, a paged product list, a top banner,
 * and a countdown to the end of the running sale. The clock part of that start time is compared
 * with the current clock to decide whether today's sale has begun or yesterday's is still running,
 * which picks the first selected tab and the status labels. Each tab click or reload resets to
 * page 1 and asks the presenter for the selected day offset; getListSuccess and onFailure take the
 * replies. The shared fields pageNo, date and status decide how a reply is drawn and whether it
 * replaces or extends the list. While status is 1 a CountDownTimer runs to the end time and, when
 * it finishes, re-evaluates the times and reloads.
 */
package com.brinevik.xyb.ui.group;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.DaySpecialEntity;
import com.brinevik.xyb.entity.DaySpecialListEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.group.adapter.DaySpecialAdapter;
import com.brinevik.xyb.ui.group.contract.DaySpecialContract;
import com.brinevik.xyb.ui.group.presenter.DaySpecialPresenter;
import com.brinevik.xyb.ui.shopping.util.TimeUtil;
import com.brinevik.xyb.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 天天特惠首页
 */
public class DaySpecialActivity extends BaseActivity<DaySpecialPresenter> implements DaySpecialContract.View {

    /**
     * Pull-up container; refresh is switched off in bindEvent, so it is used only for load-more,
     * and requestEnd picks which finish call to make from pageNo.
     */
    private SmartRefreshLayout loadLayout;
    /**
     * Reset to 1 by getData and raised only by the load-more listener; page 1 replies replace the
     * list, later pages append.
     */
    private int pageNo = 1;//当前页码
    /**
     * Set only by the onlay_ tab methods and sent with every list request.
     */
    private int date = 0;//0 今天 1明天 2 后天 -1 昨天
    private ImageView img_top;//顶部图片
    private RecyclerView mRv;
    private LinearLayout lay_yesterday,lay_today,lay_tomorrow,lay_DayAfterTomorrow;
    private TextView txtShow,txt_yesterday,txt_yesterday_status,txt_today,txt_today_status,txt_tomorrow,txt_tomorrow_status,txt_DayAfterTomorrow,txt_DayAfterTomorrow_status,txt_content;

    DaySpecialAdapter adapter;
    /**
     * Chosen before each request so the reply is rendered for the right state; also handed to the
     * adapter.
     */
    private int status = 1;//0 已结束 1 抢购中 2 即将开始
    /**
     * The adapter holds this same instance, so it is changed in place and the adapter is then
     * notified.
     */
    List<DaySpecialEntity>mList;//下面的列表

    /**
     * Read from the intent; parsed with the pattern yyyy-MM-dd HH:mm:ss and cut with
     * substring(11,16), so it must have that shape.
     */
    private String beginTime = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_yesterday://昨天
                onlay_yesterday();
                if (toStrTime() == 2){
                    status = 1;
                }else if (toStrTime() == 1){
                    status = 0;
                }
                break;
            case R.id.lay_today://今天
                onlay_today();
                if (toStrTime() == 1){
                    status = 1;
                }else if (toStrTime() == 2){
                    status = 2;
                }

                break;
            case R.id.lay_tomorrow://明天
                onlay_tomorrow();
                    status = 2;

                break;
            case R.id.lay_DayAfterTomorrow://后天
                onlay_DayAfterTomorrow();
                status = 2;

                break;
        }

        getData(true);
    }


    /**
     * 加载更多
     */
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {

            // Advanced before the request so the reply appends instead of replacing; date stays on
            // the selected tab.
            pageNo = pageNo + 1;
            presenter.postListRequest(pageNo, date);

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_special_layout);
        createPresenter(new DaySpecialPresenter(this));

        // Must be read before setStatus, which parses it; an empty value shows a toast and
        // finishes the screen.
        beginTime = getIntent().getStringExtra("beginTime");
        mList = new ArrayList<>();

        setStatus();
        getData(true);

        // The adapter holds the same mList instance, so later clear and addAll calls appear once
        // notified.
        adapter = new DaySpecialAdapter(this, mList);

        mRv.setLayoutManager(new LinearLayoutManager(this));

        mRv.setAdapter(adapter);

    }

    /**
     * substring(11,16) takes HH:mm from a yyyy-MM-dd HH:mm:ss value, so a start at 10:00:00 gives
     * the labels 昨天10:00, 今天10:00 and so on; a string shorter than 16 characters would throw.
     * compareStrTime then picks the first tab.
     */
    private void setStatus() {
        if (!TextUtils.isEmpty(beginTime)){
            String text = beginTime.substring(11,16);

            txt_yesterday.setText("昨天" + text);
            txt_today.setText("今天" + text);
            txt_tomorrow.setText("明天" + text);
            txt_DayAfterTomorrow.setText("后天" + text);

            compareStrTime(true);
        }else {
            showToast("开始时间为空");
            finish();
        }
    }

    /**
     * Selects the tab whose sale is running: today's once today's start has passed, otherwise
     * yesterday's, whose sale is still on. Either way the selected tab is live, so status becomes
     * 1 and page 1 reloads. isShowDialog is false when this is called from the timer's finish. A
     * result of 0 shows a toast and loads nothing.
     */
    private void compareStrTime(boolean isShowDialog) {

        if (toStrTime()== 1){
            onlay_today();
            txt_yesterday_status.setText("已结束");
            txt_today_status.setText("抢购中");

        }else if (toStrTime() == 2){
            onlay_yesterday();
            txt_yesterday_status.setText("抢购中");
            txt_today_status.setText("即将开始");

        }else {

            showToast("开始时间为空");
            return;
        }

        status = 1;
        getData(isShowDialog);
    }


    /**
     * Compares only the time of day: both now and the start are formatted as HH:mm:ss, so the date
     * in beginTime is ignored. Per the branch comments, a 10:00:00 start checked at 09:30:00 gives
     * 2 and at 10:15:00 gives 1. As a side effect it rewrites yesterday's and today's status
     * labels. It returns 0 for an empty beginTime or any other compareTime result.
     */
    private int toStrTime(){

        if (!TextUtils.isEmpty(beginTime)){
            long startTime = Long.parseLong(TimeUtil.date2TimeStamp(beginTime,"yyyy-MM-dd HH:mm:ss"));
            String timeString = new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis()));
            // DateFormat.format accepts a Number and treats it as epoch milliseconds, so the
            // parsed long can be passed directly.
            String startTimeString = new SimpleDateFormat("HH:mm:ss").format(startTime);

            if (AppUtils.compareTime(timeString,startTimeString) == 0 ||AppUtils.compareTime(timeString,startTimeString) == 1){
                //过了开始时间
                txt_yesterday_status.setText("已结束");
                txt_today_status.setText("抢购中");
                return 1;

            }else if (AppUtils.compareTime(timeString,startTimeString) == 2){//没到开始时间
                txt_yesterday_status.setText("抢购中");
                txt_today_status.setText("即将开始");
                return 2;
            } else {
                return 0;
            }

        }
        return 0;
    }


    @Override
    public void initView() {
        // Every view field is assigned here; setStatus and bindEvent dereference these, so they
        // must already be set when those run.
        loadLayout = findViewById(R.id.swipeToLoadLayout);

        img_top = findViewById(R.id.img_top);
        mRv = findViewById(R.id.swipe_target1);
        lay_yesterday = findViewById(R.id.lay_yesterday);
        lay_today = findViewById(R.id.lay_today);
        lay_tomorrow = findViewById(R.id.lay_tomorrow);
        lay_DayAfterTomorrow = findViewById(R.id.lay_DayAfterTomorrow);
        txtShow = findViewById(R.id.txt_end);
        txt_content = findViewById(R.id.txt_content);//底层显示
        txt_yesterday = findViewById(R.id.txt_yesterday);
        txt_yesterday_status = findViewById(R.id.txt_yesterday_status);
        txt_today = findViewById(R.id.txt_today);
        txt_today_status = findViewById(R.id.txt_today_status);
        txt_tomorrow = findViewById(R.id.txt_tomorrow);
        txt_tomorrow_status = findViewById(R.id.txt_tomorrow_status);
        txt_DayAfterTomorrow = findViewById(R.id.txt_DayAfterTomorrow);
        txt_DayAfterTomorrow_status = findViewById(R.id.txt_DayAfterTomorrow_status);


    }

    @Override
    public void bindEvent() {
        // With refresh disabled, the only requests are tab changes, reloads and this pull-up
        // load-more.
        loadLayout.setOnLoadMoreListener(onLoadMoreListener);
        loadLayout.setEnableRefresh( false);

        lay_yesterday.setOnClickListener(this);
        lay_today.setOnClickListener(this);
        lay_tomorrow.setOnClickListener(this);
        lay_DayAfterTomorrow.setOnClickListener(this);
    }


    @Override
    public void getListSuccess(DaySpecialListEntity serviceEntity) {
        // Returns before anything changes, including requestEnd.
        if (serviceEntity == null) return;

        // downTime only builds a timer when the field is null, so the old one is cancelled and
        // cleared here to let this reply's end time start a fresh countdown.
        setCountDownTimerNull();

        adapter.setStatu(status);

        setTopImg(serviceEntity.getAdvPic());

        if (status== 1){//抢购中，显示结束倒计时
            downTime(txtShow,serviceEntity.getEndDateTime());
            txt_content.setText("抢购中，先下单先得哦");
        }else if (status == 0){
            txtShow.setText("已结束");
            txt_content.setText("抢购已结束");

        }else if (status == 2){
            txtShow.setText("即将开始");
            txt_content.setText("抢购即将开始");
        }

        // Page 1 replaces the whole list. Later pages insert the new range after the old end, e.g.
        // 20 existing plus 10 new notifies positions 20 to 29.
        if (pageNo == 1) {
            mList.clear();
            mList.addAll(serviceEntity.getList());
            adapter.notifyDataSetChanged();
        } else {
            int ss = mList.size();
            mList.addAll(serviceEntity.getList());
            adapter.notifyItemRangeInserted(ss, mList.size() - ss);

        }

        if (mList.size() == 0){
            adapter.setShowNull(true);
        }else {
            adapter.setShowNull(false);
        }

        // With a total of 25 and 20 loaded, load-more stays on; after the next page brings 25, it
        // is turned off.
        if (mList.size() >= serviceEntity.getCount()) {//当数据集大于等于总条数，不可上拉加载
            loadLayout.setEnableLoadMore( false);
        } else {
            loadLayout.setEnableLoadMore( true);
        }
        // Closes the dialog and the loading indicator even when the reply is empty.
        requestEnd();
    }




    /**
     * 请求失败方法
     */
    @Override
    public void onFailure(String msg) {
        // The error message is shown, then the loading state ends so the user can retry.
        showToast(msg);
        requestEnd();
    }

    /**
     * Sets date to -1 and highlights only the yesterday tab, greying the other three.
     */
    private void onlay_yesterday(){
        date = -1;
        lay_yesterday.setBackgroundResource(R.drawable.tab_special);
        lay_today.setBackgroundResource(R.drawable.tab_special_un);
        lay_tomorrow.setBackgroundResource(R.drawable.tab_special_un);
        lay_DayAfterTomorrow.setBackgroundResource(R.drawable.tab_special_un);
        txt_yesterday.setTextColor(getResources().getColor(R.color.white));
        txt_yesterday_status.setTextColor(getResources().getColor(R.color.white));
        txt_today.setTextColor(getResources().getColor(R.color.invate_content));
        txt_today_status.setTextColor(getResources().getColor(R.color.content_gray));
        txt_tomorrow.setTextColor(getResources().getColor(R.color.invate_content));
        txt_tomorrow_status.setTextColor(getResources().getColor(R.color.content_gray));
        txt_DayAfterTomorrow.setTextColor(getResources().getColor(R.color.invate_content));
        txt_DayAfterTomorrow_status.setTextColor(getResources().getColor(R.color.content_gray));
    }

    /**
     * After recolouring, yesterday's label is dimmed when its status text reads 已结束, so the status
     * labels must already be set when this runs.
     */
    private void onlay_today(){
        date = 0;
        lay_yesterday.setBackgroundResource(R.drawable.tab_special_un);
        lay_today.setBackgroundResource(R.drawable.tab_special);
        lay_tomorrow.setBackgroundResource(R.drawable.tab_special_un);
        lay_DayAfterTomorrow.setBackgroundResource(R.drawable.tab_special_un);
        txt_today.setTextColor(getResources().getColor(R.color.white));
        txt_today_status.setTextColor(getResources().getColor(R.color.white));
        txt_yesterday.setTextColor(getResources().getColor(R.color.invate_content));
        txt_yesterday_status.setTextColor(getResources().getColor(R.color.content_gray));
        txt_tomorrow.setTextColor(getResources().getColor(R.color.invate_content));
        txt_tomorrow_status.setTextColor(getResources().getColor(R.color.content_gray));
        txt_DayAfterTomorrow.setTextColor(getResources().getColor(R.color.invate_content));
        txt_DayAfterTomorrow_status.setTextColor(getResources().getColor(R.color.content_gray));

        // The status text is the one toStrTime or compareStrTime wrote earlier.
        if ("已结束".equals(txt_yesterday_status.getText().toString())){
            txt_yesterday.setTextColor(getResources().getColor(R.color.content_gray));
        }
    }

    /**
     * Sets date to 1 and highlights only tomorrow; the same check dims yesterday when it has
     * ended.
     */
    private void onlay_tomorrow(){
        date = 1;
        lay_yesterday.setBackgroundResource(R.drawable.tab_special_un);
        lay_today.setBackgroundResource(R.drawable.tab_special_un);
        lay_tomorrow.setBackgroundResource(R.drawable.tab_special);
        lay_DayAfterTomorrow.setBackgroundResource(R.drawable.tab_special_un);
        txt_tomorrow.setTextColor(getResources().getColor(R.color.white));
        txt_tomorrow_status.setTextColor(getResources().getColor(R.color.white));
        txt_today.setTextColor(getResources().getColor(R.color.invate_content));
        txt_today_status.setTextColor(getResources().getColor(R.color.content_gray));
        txt_yesterday.setTextColor(getResources().getColor(R.color.invate_content));
        txt_yesterday_status.setTextColor(getResources().getColor(R.color.content_gray));
        txt_DayAfterTomorrow.setTextColor(getResources().getColor(R.color.invate_content));
        txt_DayAfterTomorrow_status.setTextColor(getResources().getColor(R.color.content_gray));

        if ("已结束".equals(txt_yesterday_status.getText().toString())){
            txt_yesterday.setTextColor(getResources().getColor(R.color.content_gray));
        }
    }

    /**
     * Sets date to 2 and highlights only the day after tomorrow, with the same dimming of an ended
     * yesterday.
     */
    private void onlay_DayAfterTomorrow(){
        date = 2;
        lay_yesterday.setBackgroundResource(R.drawable.tab_special_un);
        lay_today.setBackgroundResource(R.drawable.tab_special_un);
        lay_tomorrow.setBackgroundResource(R.drawable.tab_special_un);
        lay_DayAfterTomorrow.setBackgroundResource(R.drawable.tab_special);
        txt_DayAfterTomorrow.setTextColor(getResources().getColor(R.color.white));
        txt_DayAfterTomorrow_status.setTextColor(getResources().getColor(R.color.white));
        txt_today.setTextColor(getResources().getColor(R.color.invate_content));
        txt_today_status.setTextColor(getResources().getColor(R.color.content_gray));
        txt_yesterday.setTextColor(getResources().getColor(R.color.invate_content));
        txt_yesterday_status.setTextColor(getResources().getColor(R.color.content_gray));
        txt_tomorrow.setTextColor(getResources().getColor(R.color.invate_content));
        txt_tomorrow_status.setTextColor(getResources().getColor(R.color.content_gray));

        if ("已结束".equals(txt_yesterday_status.getText().toString())){
            txt_yesterday.setTextColor(getResources().getColor(R.color.content_gray));
        }
    }

    /**
     * Page 1 ends the refresh state and later pages end load-more, matching how the request began.
     */
    private void requestEnd(){

        if (mDialog != null) {
            mDialog.dismissLoadingDialog();
        }

        if (pageNo == 1) {
            loadLayout.finishRefresh();
        } else {
            loadLayout.finishLoadMore();
        }

    }

    /**
     * Every call starts over at page 1 and scrolls to the top, so the load-more page count
     * restarts for the current date.
     */
    private void getData(boolean isShowLoading) {
        pageNo = 1;
        mRv.smoothScrollToPosition(0);
        if (isShowLoading){
            showLoadingDialog();
        };
        presenter.postListRequest(pageNo, date);
    }

    /**
     * Asks for a thumbnail sized to the screen width, and once it loads sets the view height to
     * the drawable's intrinsic height. Returning false lets Glide still place the image. An empty
     * url hides the banner.
     */
    public void setTopImg(String url) {

        if (!TextUtils.isEmpty(url)) {
            img_top.setVisibility(View.VISIBLE);

            String imagePath = AppUtils.getThumbnailUrlOnlyWidth(url, AppUtils.getDisplayInfo(this).widthPixels);

            Glide.with(this)
                    .load(imagePath)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            ViewGroup.LayoutParams layoutParams = img_top.getLayoutParams();
                            layoutParams.height = resource.getIntrinsicHeight();
                            img_top.setLayoutParams(layoutParams);
                            return false;
                        }
                    })
                    .into(img_top);
        } else {
            img_top.setVisibility(View.GONE);
            img_top.setImageResource(R.drawable.flash);
        }
    }
    private CountDownTimer countDownTimer;
    /**
     * The remaining time is computed once from the end time and the current clock, and the ticks
     * count down from it.
     */
    private void downTime(TextView txtShow, String endDateTime) {
        if (TextUtils.isEmpty(endDateTime)){
            txtShow.setText("已结束");
            return;
        }
        long endDate2TimeStamp = Long.parseLong(TimeUtil.date2TimeStamp(endDateTime, "yyyy-MM-dd HH:mm:ss"));

        long millisUntilFinished = endDate2TimeStamp - System.currentTimeMillis();//倒计时时长（毫秒）

        if (countDownTimer == null){
            // Ticks every 1000 ms.
            countDownTimer = new CountDownTimer(millisUntilFinished,1000) {
                @Override
                public void onTick(long millisUntilFinished) {//正在倒计时
                    // For 3,725,000 ms left: 3725 s gives 1 hour, 62 % 60 = 2 minutes and 5
                    // seconds, shown as 01:02:05. Hours are not wrapped at 24, so 100 hours shows
                    // as 100.
                    long second = millisUntilFinished / 1000;

                    //2 时
                    long hours = second / 3600;
                    String hours_Str = String.valueOf(hours);
                    if (String.valueOf(hours).length() == 1){
                        hours_Str = "0" + String.valueOf(hours);
                    }

                    //2 分
                    long minute = second / 60 % 60;
                    String minute_Str = String.valueOf(minute);
                    if (String.valueOf(minute).length() == 1){
                        minute_Str = "0"+ String.valueOf(minute);
                    }
                    //2 秒
                    long l = second % 60;
                    String second_Str = String.valueOf(l);
                    if (String.valueOf(l).length() == 1){
                        second_Str = "0" + String.valueOf(l);
                    }

                    txtShow.setText("距结束："+hours_Str+":"+minute_Str+":"+second_Str);

                }

                @Override
                public void onFinish() {//倒计时完成
                    // Cleared before reloading so that the next reply's downTime can create a new
                    // timer.
                    countDownTimer = null;

                    // Re-evaluates the tab and status and reloads without the dialog.
                    compareStrTime(false);

                }
            };
            countDownTimer.start();


        }

    }

    /**
     * Cancels before dropping the reference so an orphaned timer cannot keep ticking into the text
     * view.
     */
    public void setCountDownTimerNull(){

        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running countdown so its callbacks do not touch views after the screen is
        // destroyed.
        setCountDownTimerNull();
    }

}
