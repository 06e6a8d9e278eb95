/*
 * Binds EquipmentTransferEntity items into list rows on top of BaseListAdapter, caching each row's
 * views in a ViewHolder stored in the row's tag. getView inflates or reuses a row and passes it to
 * initViewData. initViewData sets visibility from the type and isShow given to the constructor,
 * fills the image, price, place, title and area text, and styles the row by the item's state.
 * Clicks on the refresh, edit, share and shelf buttons are passed, with the row position, to the
 * RecruitAdapter.OnTachLisener set through setOnTachLisener. That listener needs to be set before
 * rows are bound, because the refresh, edit and share buttons only get click listeners if it is
 * non-null at bind time.
 */
package com.brinevik.xyb.ui.find.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.open.utils.Global;
import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.ui.find.bean.EquipmentTransferEntity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

public class EquipmentTransferAdapter extends BaseListAdapter<EquipmentTransferEntity> {

    /**
     * Row mode: 1 and 3 hide the bottom bar; 1 and 2 hide the area view and show the price with a
     * "¥" prefix. Every other value shows "万" after the price, or 面议 when the price is zero.
     */
    private int type;
    /**
     * When false, the bottom bar is hidden whatever the type is.
     */
    private boolean isShow;
    private RecruitAdapter.OnTachLisener onTachLisener;
    private Context mContext;

    public EquipmentTransferAdapter(Context context, int type, boolean isShow) {
        super(context);
        this.type = type;
        this.isShow = isShow;
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row's root take layout params
            // from the parent without being added to it, since the list adds the row itself.
            convertView = inflater.inflate(R.layout.adapter_equipment_transfer, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initViewData(viewHolder, getItem(position), position);
        return convertView;
    }

    private void initViewData(ViewHolder viewHolder, final EquipmentTransferEntity item, final int position) {
        // Examples: type 2 with isShow true shows the bar, type 4 with isShow true shows it, and
        // type 1 or 3 always hides it.
        if (type == 1 || type == 3 ||(!isShow)) {
            viewHolder.mBottom.setVisibility(View.GONE);
        }else {
            viewHolder.mBottom.setVisibility(View.VISIBLE);
        }

        if (type == 1 || type == 2) {
            viewHolder.mArea.setVisibility(View.GONE);
        }else {
            viewHolder.mArea.setVisibility(View.VISIBLE);
        }

        // The first comma-separated entry is the only picture shown. Example: "a.jpg,b.jpg" loads
        // "a.jpg". A string made only of commas splits to length 0, so nothing is loaded and the
        // reused image stays.
        String[] split = item.getPics().split(",");
        if (split.length != 0) {
            ImageUtil.loadImage(mContext, split[0],
                    AppUtils.dip2px(mContext,105),
                    AppUtils.dip2px(mContext,105),
                    viewHolder.mImage);
        }
        // Types 1 and 2 show "¥" plus the price even when the price is zero. Only the other types
        // turn zero into 面议.
        if (type == 1 || type == 2) {
            viewHolder.mMoney.setText("¥" + item.getPrice());
        }else {
            if (item.getPrice() == 0.0) {
                viewHolder.mMoney.setText("面议");
            }else {
                viewHolder.mMoney.setText(item.getPrice() + "万");
            }
        }
        // Province and city are joined with no separator.
        viewHolder.mAddress.setText(item.getProvince() + item.getCity());
        viewHolder.mOld.setText(item.getHereTimeStr());
        viewHolder.mTitle.setText(item.getTitle());

        // When area is empty the text is cleared so a reused row shows none.
        if (!TextUtils.isEmpty(item.getArea())){

            // The spans cover index 1 to 2, which is only the "2". It is set at half size and
            // raised, so area "120" is shown as 120m².
            SpannableString spStr = new SpannableString("m2");
            spStr.setSpan(new RelativeSizeSpan(0.5f),1,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new SuperscriptSpan(),1,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(item.getArea());
            stringBuilder.append(spStr);
            viewHolder.mArea.setText(stringBuilder);

        } else {
            viewHolder.mArea.setText("");
        }

        // Only states 1 and 2 restyle the row. Any other state keeps the shelf text, the mBg
        // overlay and the button colours that the reused view last had.
        if (item.getState() == 1) { //上架
            viewHolder.mShelves.setText("下架");
            viewHolder.mBg.setVisibility(View.GONE);
            viewHolder.mRefresh.setTextColor(mContext.getResources().getColor(R.color.content));
            viewHolder.mEdit.setTextColor(mContext.getResources().getColor(R.color.content));
            viewHolder.mShare.setTextColor(mContext.getResources().getColor(R.color.content));
        }else if (item.getState() == 2) {//下架
            viewHolder.mShelves.setText("上架");
            viewHolder.mBg.setVisibility(View.VISIBLE);

            viewHolder.mRefresh.setTextColor(mContext.getResources().getColor(R.color.sub_content));
            viewHolder.mEdit.setTextColor(mContext.getResources().getColor(R.color.sub_content));
            viewHolder.mShare.setTextColor(mContext.getResources().getColor(R.color.sub_content));
        }

        // Listeners are attached only for items not in state 2 and cleared otherwise, since rows
        // are reused; each onClick checks the state again.
        if (onTachLisener != null && item.getState() != 2 ) {
            viewHolder.mRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getState() == 2 ) {
                        Toast.makeText(Global.getContext(), "下架状态不可操作", Toast.LENGTH_SHORT).show();
                    }else {
                        // The callback gets the position captured when the row was bound, and the
                        // host looks up the item from it.
                        onTachLisener.onClikRefrsh(position);
                    }
                }
            });
            viewHolder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getState() == 2 ) {
                        Toast.makeText(Global.getContext(), "下架状态不可操作", Toast.LENGTH_SHORT).show();

                    }else {
                        onTachLisener.onClikEdit(position);

                    }
                }
            });
            viewHolder.mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getState() == 2 ) {
                        Toast.makeText(Global.getContext(), "下架状态不可操作", Toast.LENGTH_SHORT).show();

                    }else {
                        onTachLisener.onClikShare(position);
                    }
                }
            });
        } else {
            viewHolder.mRefresh.setOnClickListener(null);
            viewHolder.mEdit.setOnClickListener(null);
            viewHolder.mShare.setOnClickListener(null);
        }

        // The shelf button gets a listener in every state and reads onTachLisener only when
        // clicked, so it still works if the listener is set after the rows were bound.
        viewHolder.mShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTachLisener != null) {
                    onTachLisener.onClikUp(position);
                }
            }
        });
    }


    /**
     * Holds the row's views, looked up once when the row is inflated, so rebinding a reused row
     * does not search the view tree again.
     */
    protected class ViewHolder{
        private ImageView mImage;
        private TextView mArea;
        private TextView mMoney;
        private TextView mTitle;
        private TextView mOld;
        private TextView mAddress;
        private LinearLayout mBottom;
        private TextView mRefresh;
        private TextView mEdit;
        private TextView mShare;
        private TextView mShelves;
        private ImageView mBg;

        public ViewHolder(View view) {
            mImage = view.findViewById(R.id.equi_img);
            mArea = view.findViewById(R.id.equi_area);
            mMoney = view.findViewById(R.id.equi_money);
            mTitle = view.findViewById(R.id.equi_title);
            mOld = view.findViewById(R.id.equi_old);
            mAddress = view.findViewById(R.id.equi_address);
            mBottom = view.findViewById(R.id.equi_bottom_lin);

            mRefresh = view.findViewById(R.id.btn_refresh);
            mEdit = view.findViewById(R.id.btn_edit);
            mShare = view.findViewById(R.id.btn_share);
            mShelves = view.findViewById(R.id.btn_xiajia);
            mBg = view.findViewById(R.id.equi_img_bg);
        }

    }


    /**
     * For refresh, edit and share, the new listener reaches only rows bound after this call. The
     * shelf button uses it at once.
     */
    public void setOnTachLisener(RecruitAdapter.OnTachLisener onTachLisener) {
        this.onTachLisener = onTachLisener;
    }

}
