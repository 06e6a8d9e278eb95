/*
 * Shows goods categories in two linked lists: the left lists first-level types and the right lists
 * the second-level types of the chosen one. The presenter loads everything at once. getDataSuccess
 * keeps the full result in dataList and copies each entry's type into typeList, so a left-hand
 * position is also an index into dataList. The first load and every left tap run showType, which
 * refills childList, the list shared with the right adapter.
 */
package com.brinevik.xyb.ui.mall;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.mall.adapter.ClassifyAdapter;
import com.brinevik.xyb.ui.mall.adapter.ClassifyMallAdapter;
import com.brinevik.xyb.ui.mall.bean.ClassifyListBean;
import com.brinevik.xyb.ui.mall.bean.ClassifyMallBean;
import com.brinevik.xyb.ui.mall.bean.MallListType;
import com.brinevik.xyb.ui.mall.bean.TypeBean;
import com.brinevik.xyb.ui.mall.contract.ClassifyContract;
import com.brinevik.xyb.ui.mall.presenter.ClassifyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类: 左边一级分类, 右边所选一级分类的二级分类(头部进入整个一级分类的商品列表)
 */
public class ClassifyActivity extends BaseActivity<ClassifyPresenter> implements ClassifyContract.View {

    private RecyclerView mLeft, mRight;
    private ClassifyAdapter classifyAdapter;
    private ClassifyMallAdapter classifyMallAdapter;
    /**
     * Both adapters hold these lists by reference, so they are cleared and refilled in place and
     * never replaced.
     */
    private final List<TypeBean> typeList = new ArrayList<>();
    private final List<MallListType> childList = new ArrayList<>();
    /**
     * Replaced on each load and kept only to look up the children of a tapped left row.
     */
    private List<ClassifyMallBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        createPresenter(new ClassifyPresenter(this));
        presenter.getDataList();
    }

    @Override
    public void initView() {
        mLeft = findViewById(R.id.classify_left);
        mRight = findViewById(R.id.classify_right);
        mLeft.setLayoutManager(new LinearLayoutManager(this));
        mRight.setLayoutManager(new LinearLayoutManager(this));
        classifyAdapter = new ClassifyAdapter(typeList, this);
        classifyMallAdapter = new ClassifyMallAdapter(childList, this);
        mLeft.setAdapter(classifyAdapter);
        mRight.setAdapter(classifyMallAdapter);
    }

    @Override
    public void bindEvent() {
        classifyAdapter.setOnItemClick(new ClassifyAdapter.onItemClick() {
            @Override
            public void itemClick(int position) {
                showType(position);
            }
        });
    }

    private void showType(int position) {
        // position comes from the left list, which has the same order as dataList; for example,
        // tapping the third type shows dataList.get(2).getList().
        ClassifyMallBean bean = dataList.get(position);
        childList.clear();
        childList.addAll(bean.getList());
        // The type's name and id go to the right adapter for the header that opens the goods of
        // the whole first-level type.
        classifyMallAdapter.setmClassName(bean.getType().getName(), bean.getType().getTypeId());
        classifyMallAdapter.setIndex(position);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void getDataSuccess(ClassifyListBean classifyListBean) {
        dataList = classifyListBean.getList();
        typeList.clear();
        for (ClassifyMallBean bean : dataList) {
            typeList.add(bean.getType());
        }
        classifyAdapter.notifyDataSetChanged();
        // An empty result selects nothing, so the right list keeps whatever it held.
        if (dataList.size() != 0) {
            showType(0);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        showToast(errorMsg);
    }
}
