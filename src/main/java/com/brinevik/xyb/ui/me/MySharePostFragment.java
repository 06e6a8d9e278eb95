/*
 * Shows the logged-in user's shared posts as a paged list, using the loadLayout, listView, pageNo
 * and presenter inherited from MyPostFragment but with its own layout and request. postRequest
 * asks for page pageNo with the fixed arguments 1 and 3 and the current user id. onSuccess creates
 * the RecommendAdapter on the first response, replaces rows for page 1 and appends otherwise, and
 * turns load-more off once the adapter holds the server's total. Tapping a row opens
 * PostDetailActivity for that post.
 */
package com.brinevik.xyb.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostEntity;
import com.brinevik.xyb.entity.PostListEntity;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.group.PostDetailActivity;
import com.brinevik.xyb.ui.group.adapter.RecommendAdapter;

/**
 * @Pkg com.brinevik.xyb.ui.me
 * @Description: 我的分享Fragment
 */

public class MySharePostFragment extends MyPostFragment {

    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_share, null);
    }

    @Override
    public void initView(View root) {
        super.initView(root);

        listView.setOnItemClickListener(itemClickListener);
        // If an adapter already exists from an earlier response, it is reattached to the new list
        // view.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }

    }

    private RecommendAdapter adapter;


    @Override
    public void postRequest() {
        presenter.postListRequest(pageNo, 1, 3, XYBApplication.getInstance().getUserId_2());
    }

    @Override
    public void onSuccess(PostListEntity postListEntity) {
        refreshComplete();
        // The adapter is created lazily, on the first successful response only.
        if (adapter == null) {
            adapter = new RecommendAdapter(getActivity());
            listView.setAdapter(adapter);
        }

        if (1 == pageNo) {
            adapter.setDataList(postListEntity.getRows());
        } else {
            adapter.appendList(postListEntity.getRows());
        }

        if (adapter.getCount() >= postListEntity.getCount()) {
            loadLayout.setLoadMoreEnabled(false);
        } else {
            loadLayout.setLoadMoreEnabled(true);
        }

    }

    /**
     * Rows only appear after onSuccess has created the adapter, so it is set by the time a tap
     * arrives; post_id is the tapped row's id.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            intent.putExtra("post_id", adapter.getItem(position).getId());
            startActivity(intent);
        }
    };

}
