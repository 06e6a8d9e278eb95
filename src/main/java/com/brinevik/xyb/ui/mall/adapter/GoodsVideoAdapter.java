/*
 * Adapts a list of VideoBean entries for an AdapterView, showing each entry's post picture and
 * title. getView inflates item_adapter_goodsvideo only when no recycled view is offered and stores
 * a ViewHolder in that view's tag. initItem then fills the holder from the entry's PostBean.
 */
package com.brinevik.xyb.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.mall.bean.VideoBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class GoodsVideoAdapter extends BaseAdapter {
    private Context context;
    private List<VideoBean> list;

    public GoodsVideoAdapter(List<VideoBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views already carry their ViewHolder in the tag, so the findViewById lookups
        // run once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_goodsvideo, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        initItem(viewHolder, list.get(position));
        return convertView;
    }

    private void initItem(ViewHolder viewHolder, VideoBean videoBean) {
        VideoBean.PostBean postBean = videoBean.getPost();

        // The image width is half of the screen width after 40dp is removed; for example, 1080 px
        // with dip2px(40) returning 120 gives (1080 - 120) / 2 = 480 px. The height stays fixed at
        // 75dp.
        int width = (AppUtils.getDisplayInfo(context).widthPixels - AppUtils.dip2px(context, 40)) / 2;
        int height = AppUtils.dip2px(context, 75);
        // This cast requires the image's parent in the item layout to be a RelativeLayout.
        RelativeLayout.LayoutParams mlayoutParams = (RelativeLayout.LayoutParams) viewHolder.mItemImg.getLayoutParams();
        mlayoutParams.width = width;
        mlayoutParams.height = height;

        viewHolder.mItemImg.setLayoutParams(mlayoutParams);
        // The picture is requested at the same size the view was just given.
        ImageUtil.loadImage(context, postBean.getRecommendPic(), width, height, viewHolder.mItemImg);
        viewHolder.mItemName.setText(postBean.getTitle());
    }

    public class ViewHolder {
        ImageView mItemImg;
        TextView mItemName;

        View rootView;

        ViewHolder(View rootView) {
            this.rootView = rootView;
            mItemImg = rootView.findViewById(R.id.item_img);
            mItemName = rootView.findViewById(R.id.item_name);
        }
    }
}
