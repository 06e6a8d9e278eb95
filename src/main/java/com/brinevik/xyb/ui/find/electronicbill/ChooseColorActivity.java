/*
 * Lets the user pick a colour or a set of defects from a four-column grid and posts the choice as
 * a CheckEntity over EventBus. The intent's type picks the mode. A type of 1 gives single-pick
 * colours that post and close on the first tap. Any other value gives multi-select defects that
 * post only when the right title text is pressed. The intent's position is copied into every
 * entity so the receiver knows which item the choice belongs to.
 */
package com.brinevik.xyb.ui.find.electronicbill;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.open.utils.Global;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.electronicbill.adapter.ColorRecyclerAdapter;
import com.brinevik.xyb.ui.find.electronicbill.bean.CheckEntity;
import com.brinevik.xyb.ui.find.electronicbill.bean.ColorBean;
import com.brinevik.xyb.util.OptionUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseColorActivity extends BaseActivity {
    private int type = 0;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    private ColorRecyclerAdapter colorAdapter;
    private ColorRecyclerAdapter defectAdapter;
    /**
     * Latest choice; stays null in defect mode until ongetFlaw runs, so pressing the right text
     * before any selection just closes the screen.
     */
    private CheckEntity entity;
    /**
     * Position from the intent, echoed back in each posted entity; defaults to 0 when absent.
     */
    private int pos = 0;

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_layout);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        pos = getIntent().getIntExtra("position", 0);
        if (type == 1) {
            titleBar.setTitleContent("颜色");
        } else {
            titleBar.setTitleContent("瑕疵");
        }
        GridLayoutManager layoutManager = new GridLayoutManager(Global.getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);

        if (type == 1) {
            titleBar.setRightTextVisibility(View.GONE);
            colorAdapter = new ColorRecyclerAdapter(OptionUtil.getColor(), this, onItemClickListener_color, type);
            recyclerView.setAdapter(colorAdapter);
        } else {
            titleBar.setRightTextVisibility(View.VISIBLE);
            defectAdapter = new ColorRecyclerAdapter(OptionUtil.getFlaw(), this, onItemClickListener,type);
            recyclerView.setAdapter(defectAdapter);
        }


    }


    @OnClick({R.id.right_text})
    public void onMyClik(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                if (entity != null) {
                    EventBus.getDefault().post(entity);
                }
                finish();
                break;


        }

    }

    @Override
    public void initView() {

    }


    ColorRecyclerAdapter.OnItemClickListener onItemClickListener_color = new ColorRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
            colorAdapter.setCheckColorItem(pos);
            entity = new CheckEntity();
            entity.setType(1);
            // Reads the tapped index from a fresh OptionUtil.getColor() list, so it relies on that
            // list keeping the same order as the one given to the adapter.
            entity.setName(OptionUtil.getColor().get(pos).getColorName());
            entity.setColorbg(OptionUtil.getColor().get(pos).getColorBg());
            // The listener's pos parameter shadows the field, hence the qualified
            // ChooseColorActivity.this.pos.
            entity.setPosition(ChooseColorActivity.this.pos);
            EventBus.getDefault().post(entity);
            finish();

        }

        @Override
        public void ongetFlaw(List<ColorBean> mDate) {

        }
    };


    ColorRecyclerAdapter.OnItemClickListener onItemClickListener = new ColorRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
            // Only toggles the adapter's check state; entity is rebuilt in ongetFlaw.
            defectAdapter.setCheckItem(pos);

        }

        @Override
        public void ongetFlaw(List<ColorBean> mDate) {
            entity = new CheckEntity();
            entity.setType(2);
            String name = "";
            // Joins checked names, each followed by a comma, so checking A and B gives "A,B," and
            // checking none gives an empty name.
            for (int i = 0; i < mDate.size(); i++) {
                if (mDate.get(i).isCheck()) {
                    name = name + mDate.get(i).getColorName() + ",";

                }
            }
            entity.setName(name);
            entity.setPosition(ChooseColorActivity.this.pos);
        }
    };


}
