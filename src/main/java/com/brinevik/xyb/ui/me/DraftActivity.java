/*
 * Lists the current user's saved post drafts and lets the user open one to keep editing or delete
 * the selected ones. initData runs on every onStart. It reads up to three JSON drafts from shared
 * preferences under keys built from the draft kind and the user id, parses them with Gson into
 * PostEntity objects and hands them to a fresh DraftItemAdapter. The title bar's right text
 * toggles edit mode through edit(), which also shows the delete bar. The choose-all image and the
 * adapter's change listener keep the choose-all icon in step with each entry's choose flag.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.group.ComplaintsPostingActivity;
import com.brinevik.xyb.ui.group.HelpPostingActivity;
import com.brinevik.xyb.ui.group.SharePostingActivity;
import com.brinevik.xyb.ui.me.adapter.DraftItemAdapter;
import com.brinevik.xyb.ui.me.adapter.PostPraiseItemAdapter;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.GsonUtils;
import com.brinevik.xyb.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱
 */
public class DraftActivity extends BaseActivity {
    private ListView listView;
    private RelativeLayout delLayout;
    private DraftItemAdapter adapter;
    private ImageView chooseImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, so a draft saved or changed in a posting screen
        // shows up here. The adapter is rebuilt each time, so any earlier selection is dropped.
        initData();
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        delLayout = (RelativeLayout) findViewById(R.id.del_layout);
        chooseImg = (ImageView) findViewById(R.id.choose_all_img);
        listView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void bindEvent() {
        titleBar.setRightTextOnClickListener(this);
    }

    /**
     * Called when an entry's choose flag changes. The icon shows selected only when every entry is
     * chosen. An empty list also counts as all chosen.
     */
    public PostPraiseItemAdapter.OnChooseChangeListener changeListener = new PostPraiseItemAdapter.OnChooseChangeListener() {

        @Override
        public void onChange() {
            boolean chooseAll = true;
            for (PostEntity entry : adapter.getData()) {
                if (!entry.isChoose()) {
                    chooseAll = false;
                }
            }
            chooseImg.setImageResource(chooseAll ? R.drawable.selected : R.drawable.notselected);
        }
    };
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PostEntity entity = adapter.getItem(position);
            Intent intent = null;
            // The draft's type picks the posting screen: 1 opens HelpPostingActivity, 2 opens
            // ComplaintsPostingActivity and 3 opens SharePostingActivity. Any other type leaves
            // intent null, and the tap does nothing.
            switch (entity.getType()) {
                case 1:
                    intent = new Intent(DraftActivity.this, HelpPostingActivity.class);
                    break;
                case 2:
                    intent = new Intent(DraftActivity.this, ComplaintsPostingActivity.class);
                    break;
                case 3:
                    intent = new Intent(DraftActivity.this, SharePostingActivity.class);
                    break;
            }
            if (intent != null) {
                // The whole PostEntity goes to the posting screen under "data".
                intent.putExtra("data", entity);
                startActivity(intent);
            }

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_all_img:
                // Toggles as a group: if every entry is chosen, all are cleared; otherwise all are
                // chosen. With two of three chosen, all three end up chosen and the icon turns
                // selected. On an empty list nothing changes and the icon shows not selected.
                boolean chooseAll = true;
                for (PostEntity entry : adapter.getData()) {
                    if (!entry.isChoose()) {
                        chooseAll = false;
                    }
                }
                for (PostEntity entry : adapter.getData()) {
                    entry.setChoose(!chooseAll);
                }
                adapter.notifyDataSetChanged();
                chooseImg.setImageResource(chooseAll ? R.drawable.notselected : R.drawable.selected);
                break;
            case R.id.right_text:
                edit();
                break;
            case R.id.del_btn:
                // 处理删除草稿箱
                for (int i = adapter.getCount() - 1; i >= 0; i--) {
                    PostEntity entity = adapter.getItem(i);
                    if (entity.isChoose()) {
                        switch (entity.getType()) {
                            case 1:
                                // Writing an empty string is what deletes the draft, because
                                // initData skips any key whose value TextUtils.isEmpty reports as
                                // empty.
                                SharedPreferenceUtils.putString("help_draft," + XYBApplication.getInstance().getUserId_2(), "", this);
                                break;
                            case 2:
                                SharedPreferenceUtils.putString("complaints_draft," + XYBApplication.getInstance().getUserId_2(), "", this);
                                break;
                            case 3:
                                SharedPreferenceUtils.putString("share_draft," + XYBApplication.getInstance().getUserId_2(), "", this);
                                break;
                        }
                        adapter.getData().remove(i);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    private void initData() {
        adapter = new DraftItemAdapter(this);
        // The image width is the screen width less 100 dp, split into three. On a 1080 px screen
        // where 100 dp is 300 px, each image is 260 px wide.
        int pImvWidth = (getScreenWidth() - AppUtils.dip2px(this, 100)) / 3;
        adapter.setImageWidth(pImvWidth);
        adapter.setListener(changeListener);
        listView.setAdapter(adapter);

        List<PostEntity> postEntityList = new ArrayList<PostEntity>();
        // Each key combines the draft kind with the user id, so a user keeps at most one draft per
        // kind. The list therefore holds at most three entries, in the order help, share,
        // complaints.
        String drafJson = SharedPreferenceUtils.getString("help_draft," + XYBApplication.getInstance().getUserId_2(), this);
        if (!TextUtils.isEmpty(drafJson)) {
            PostEntity entity = GsonUtils.gosnUtils().getGson().fromJson(drafJson, PostEntity.class);
            postEntityList.add(entity);
        }

        String drafJson1 = SharedPreferenceUtils.getString("share_draft," + XYBApplication.getInstance().getUserId_2(), this);
        if (!TextUtils.isEmpty(drafJson1)) {
            PostEntity entity = GsonUtils.gosnUtils().getGson().fromJson(drafJson1, PostEntity.class);
            postEntityList.add(entity);
        }

        String drafJson2 = SharedPreferenceUtils.getString("complaints_draft," + XYBApplication.getInstance().getUserId_2(), this);
        if (!TextUtils.isEmpty(drafJson2)) {
            PostEntity entity = GsonUtils.gosnUtils().getGson().fromJson(drafJson2, PostEntity.class);
            postEntityList.add(entity);
        }
        adapter.setDataList(postEntityList);
    }

    /**
     * Clears every choose flag before toggling, so entering or leaving edit mode starts with
     * nothing selected, which matches the reset icon.
     */
    public void edit() {
        if (adapter.getData() != null) {
            for (PostEntity entity : adapter.getData()) {
                entity.setChoose(false);
            }
        }
        adapter.setEdit(!adapter.getEdit());
        chooseImg.setImageResource(R.drawable.notselected);
        // The delete bar and the title text follow the new edit state: the text reads complete
        // while editing and edit otherwise.
        delLayout.setVisibility(adapter.getEdit() ? View.VISIBLE : View.GONE);
        titleBar.setRightTextContent(adapter.getEdit() ? R.string.complete : R.string.edit);
    }


}
