/*
 * Shows an editable list of clothing entries and trades the whole list with other screens over the
 * default EventBus. The screen registers for events on creation, seeds the list with one blank
 * entry, and replaces the list's contents when a sticky List event arrives. The title bar's right
 * text posts the list and closes the screen. When a "type" extra is present, that right text is
 * hidden and the adapter receives false.
 */
package com.brinevik.xyb.ui.find.agentcure;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.agentcure.adapter.ClothingInfoAdapter;
import com.brinevik.xyb.ui.find.bean.ClothingInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddClothingInfoActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ClothingInfoAdapter adapter;
    private List<ClothingInfoEntity> list;
    /**
     * Set just before this screen posts its own list, so the subscriber skips that echo. Without
     * it, clear() would run on the same list object being delivered, and the list would end up
     * empty.
     */
    private boolean isThis = false;
    private int intExtra;

    @Override
    public void bindEvent() {
        titleBar.setRightTextOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_clothing_info);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {

        list = new ArrayList<>();
        list.add(new ClothingInfoEntity());
        recyclerView = findViewById(R.id.add_clothing_info_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        intExtra = getIntent().getIntExtra("type", -1);
        // The adapter's flag is true only when no "type" extra was passed, since the default is
        // -1.
        adapter = new ClothingInfoAdapter(list, this, intExtra == -1);
        recyclerView.setAdapter(adapter);
        if (intExtra != -1) {
            titleBar.getRightText().setVisibility(View.GONE);
            titleBar.setTitleContent("衣物信息");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_text) {
            isThis = true;
            // Posts the live list object, so subscribers hold the same instance that the adapter
            // shows.
            EventBus.getDefault().post(list);
            finish();
        }
    }

    /**
     * Sticky, so the most recent List posted before registration is delivered when the screen
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getClothingInfoList(List<ClothingInfoEntity> list) {
        if (!isThis) {
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // Resetting the flag lets later lists from other screens be applied again.
            isThis = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
