/*
 * Shows a paged list of posts in its own layout with MyComplaintsItemAdapter, requested through
 * presenter.postListRequest with the arguments -1 and 2 and the id from
 * XYBApplication.getUserId_2. listView, loadLayout, pageNo, presenter and refreshComplete are
 * inherited from MyPostFragment. This class overrides only the request, the display of results,
 * and the item tap, which opens PostDetailActivity.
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
import com.brinevik.xyb.ui.me.adapter.MyComplaintsItemAdapter;
import com.brinevik.xyb.util.AppUtils;

public class MyComplaintsPostFragment extends MyPostFragment {
    private MyComplaintsItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_complaints, null);
        return view;
    }

    @Override
    public void initView(View view) {
        // super.initView runs first, because listView must be set before the click listener is
        // attached to it.
        super.initView(view);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public int setContentView() {
        return 0;
    }

    public void postRequest() {
        presenter.postListRequest(pageNo, -1, 2, XYBApplication.getInstance().getUserId_2());
    }

    @Override
    public void onSuccess(PostListEntity result) {
        refreshComplete();
        if (adapter == null) {
            adapter = new MyComplaintsItemAdapter(getActivity());
            int imageWidth = AppUtils.getPhotoWidth(getActivity(), getScreenWidth());
            adapter.setImageWidth(imageWidth);
            listView.setAdapter(adapter);
        }
        if (pageNo == 1) {
            adapter.setDataList(result.getRows());
        } else {
            adapter.appendList(result.getRows());
        }
        // Load-more turns off once the rows shown reach the count the server reports, and stays on
        // while fewer are shown.
        if (adapter.getCount() >= result.getCount()) {
            loadLayout.setLoadMoreEnabled(false);
        } else {
            loadLayout.setLoadMoreEnabled(true);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            // Sends the tapped row's id under "post_id" to the detail screen.
            intent.putExtra("post_id", adapter.getItem(i).getId());
            startActivity(intent);
        }
    };
}
