/*
 * Opens NewMallInfoActivity for one goods id when its view is tapped. It starts the activity from
 * the given RecommentSearchAdapter's context field and passes the id as the "goodsId" extra.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Intent;
import android.view.View;

import com.brinevik.xyb.ui.mall.NewMallInfoActivity;

class GoodsIdClickListener implements View.OnClickListener {
    private final RecommentSearchAdapter vhmodel;
    private final String goodsId;

    GoodsIdClickListener(RecommentSearchAdapter adapter, String goodsId1){
        vhmodel = adapter;
        goodsId = goodsId1;
    }

    @Override
    public void onClick(View v) {

        vhmodel.context .startActivity(new Intent(vhmodel.context, NewMallInfoActivity.class).putExtra("goodsId", goodsId));

    }
}
