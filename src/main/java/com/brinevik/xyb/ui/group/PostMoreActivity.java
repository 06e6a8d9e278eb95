/*
 * Shows a posting menu with a header for today's day, weekday and month/year, and a four-column
 * grid of five post types. getData builds the grid items from the parallel home_text and home_img
 * arrays. The item click listener maps the tapped grid position to the matching posting screen and
 * then closes this menu. Tapping lay_delete closes the menu without posting.
 */
package com.brinevik.xyb.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.open.utils.Global;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.HomeMdel;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.recruit.PostRecruitActivity;
import com.brinevik.xyb.ui.find.recruit.SendEquipmentTransferActivity;
import com.brinevik.xyb.ui.find.recruit.SendIdleActivity;
import com.brinevik.xyb.ui.group.adapter.HomeRecyclerAdapter;
import com.brinevik.xyb.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PostMoreActivity extends BaseActivity {
    private TextView mDay, mWeek, mYeay;
    private RecyclerView recyclerView;
    private HomeRecyclerAdapter myAdapter;
    private LinearLayout lay_delete;
    /**
     * home_text and home_img are parallel: index i gives the label and icon of item i, and that
     * index is also the grid position the click listener tests.
     */
    private String[] home_text = {"发求助", "发洗友圈", "发招聘", "发闲置", "发转让"};
    private int[] home_img = {R.drawable.sendforhelp_post, R.drawable.washhairfriendscircle_post,
            R.drawable.sendtherecruitment_post, R.drawable.sendspare_post, R.drawable.sendtransfer_post};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_more_layout);
        // recyclerView must already be assigned by initView here. With 4 columns, the five items
        // fill one row of four and a second row of one.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        myAdapter = new HomeRecyclerAdapter(getData(), Global.getContext(), onItemClickListener);
        recyclerView.setAdapter(myAdapter);
    }

    private void setTime() {
        // The date is formatted as yyyy-MM-dd and split on "-", so array[0] is the year, array[1]
        // the month and array[2] the day; the header shows the day alone and then "month/year".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String str = format.format(new Date(System.currentTimeMillis()));
        String[] array = str.split("-");
        // EEEE with Locale.CHINA gives the full weekday name in Chinese.
        SimpleDateFormat format_1 = new SimpleDateFormat("EEEE", Locale.CHINA);
        String week = format_1.format(new Date(System.currentTimeMillis()));
        mDay.setText(array[2]);
        mWeek.setText(week + "");
        mYeay.setText(array[1] + "/" + array[0]);
    }

    private List<HomeMdel> getData() {
        List<HomeMdel> list = new ArrayList<>();
        // One model per label, so home_img must have at least as many entries as home_text; each
        // model's id equals its index.
        for (int i = 0; i < home_text.length; i++) {
            HomeMdel model = new HomeMdel();
            model.setImg(home_img[i]);
            model.setId(i);
            model.setShow(false);
            model.setText(home_text[i]);
            list.add(model);
        }
        return list;
    }

    @Override
    public void initView() {
        mDay = (TextView) findViewById(R.id.txt_day);
        mWeek = (TextView) findViewById(R.id.txt_week);
        mYeay = (TextView) findViewById(R.id.txt_year);
        recyclerView = (RecyclerView) findViewById(R.id.recycview);
        lay_delete = (LinearLayout) findViewById(R.id.lay_delete);
        setTime();

    }

    @Override
    public void bindEvent() {
        // Only lay_delete is routed to onClick, which closes the menu.
        lay_delete.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay_delete) {
            finish();
        }
    }

    /**
     * Created as a field initializer, so it already exists when onCreate passes it to the adapter.
     */
    HomeRecyclerAdapter.OnItemClickListener onItemClickListener = new HomeRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view) {
            // The grid position, not the model id, picks the target; a view no longer bound to an
            // item yields -1 and matches no branch.
            int position = recyclerView.getChildAdapterPosition(view);
            // No posting screen opens unless AppUtils.toNotLogin returns true.
            if (AppUtils.toNotLogin(PostMoreActivity.this)) {
                if (position == 0) {
                    startActivity(new Intent(PostMoreActivity.this, HelpPostingActivity.class));
                    // Each branch closes this menu right after starting its target screen, so
                    // going back skips the menu.
                    finish();
                } else if (position == 1) {
                    // This one target is started with request code 101, though the menu finishes
                    // right after.
                    startActivityForResult(new Intent(PostMoreActivity.this, SendCilclePostingActivity.class), 101);
                    finish();
                } else if (position == 2) {
                    startActivity(new Intent(PostMoreActivity.this, PostRecruitActivity.class));
                    finish();
                } else if (position == 3) {
                    startActivity(new Intent(PostMoreActivity.this, SendIdleActivity.class));
                    finish();
                } else if (position == 4) {
                    startActivity(new Intent(PostMoreActivity.this, SendEquipmentTransferActivity.class));
                    finish();
                }

            }
        }
    };

}
