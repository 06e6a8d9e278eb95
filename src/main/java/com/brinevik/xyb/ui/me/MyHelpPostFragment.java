/*
 * Lists posts through the presenter and paging state inherited from MyPostFragment, passing the id
 * from XYBApplication's getUserId_2. Results fill a MyHelpItemAdapter that is created on the first
 * response, either replacing or appending rows depending on pageNo. Two tab labels toggle their
 * selected state, set dealType and start a refresh. Tapping a row opens PostDetailActivity for
 * that post.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.me.adapter.MyHelpItemAdapter;
import com.brinevik.xyb.util.AppUtils;

public class MyHelpPostFragment extends MyPostFragment {
    /**
     * 0 待解决
     * 1 已解决
     */
    private int dealType = 0;
    private TextView waitDealText;
    private TextView hasDealText;
    private MyHelpItemAdapter adapter;

    @Override
    public int setContentView() {
        // The layout is inflated in onCreateView, so this returns 0.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's own root layout parameters are not applied.
        return inflater.inflate(R.layout.fragment_my_help,null);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        hasDealText = (TextView) view.findViewById(R.id.has_deal_text);
        waitDealText = (TextView) view.findViewById(R.id.wait_deal_text);
        // The "wait" tab starts selected, matching the initial dealType of 0.
        waitDealText.setSelected(true);
        listView.setOnItemClickListener(itemClickListener);
        // The adapter is kept in a field, so a recreated view reattaches the rows that were
        // already loaded.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        hasDealText.setOnClickListener(this);
        waitDealText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first, and this switch handles only the two tab
        // labels.
        super.onClick(v);
        switch (v.getId()){
            case R.id.has_deal_text:
                hasDealText.setSelected(true);
                waitDealText.setSelected(false);
                dealType = 1;
                // Switching tabs starts a refresh through the swipe layout instead of calling
                // postRequest directly.
                loadLayout.setRefreshing(true);
                break;
            case R.id.wait_deal_text:
                hasDealText.setSelected(false);
                waitDealText.setSelected(true);
                dealType = 0;
                loadLayout.setRefreshing(true);
                break;
        }
    }

    @Override
    public void postRequest() {
        presenter.postListRequest(pageNo,-1,1,XYBApplication.getInstance().getUserId_2());
    }

    @Override
    public void onSuccess(PostListEntity result) {
        refreshComplete();
        // The adapter is created on the first result, with an image width computed from the screen
        // width.
        if (adapter == null){
            adapter = new MyHelpItemAdapter(getActivity());
            int imageWidth = AppUtils.getPhotoWidth(getActivity(), getScreenWidth());
            adapter.setImageWidth(imageWidth);
            adapter.setScreenWidth(getScreenWidth());
            listView.setAdapter(adapter);
        }
        if (pageNo == 1) {
            adapter.setDataList(result.getRows());
        } else {
            adapter.appendList(result.getRows());
        }
        // Load-more stays enabled while fewer rows are loaded than the total count the server
        // reports.
        if (adapter.getCount() >= result.getCount()){
            loadLayout.setLoadMoreEnabled(false);
        }else{
            loadLayout.setLoadMoreEnabled(true);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(),PostDetailActivity.class);
            // The detail screen receives the id of the tapped post as "post_id".
            intent.putExtra("post_id",adapter.getItem(position).getId());
            startActivity(intent);
        }
    };


}
