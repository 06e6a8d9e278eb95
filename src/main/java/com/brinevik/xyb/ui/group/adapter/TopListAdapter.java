/*
 * Shows a ranking list for a ListView in which each row has a rank, a badge, the user header,
 * profile text, contribution, score, like and fan counts and a follow button. Rows reuse their
 * views through a ViewHolder kept in the row's tag, and initializeViews fills them from the
 * TopRowsEntity at that position. The first three list positions get their own badges, and topType
 * picks the label for the contribution figure. Follow clicks go through a login check and then to
 * the OnFocus listener, and setData records the new follow state on the entity so the next bind
 * shows it.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.TopRowsEntity;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.ui.common.BaseListAdapter;
import com.brinevik.xyb.ui.common.photochoose.photoview.PhotoPreviewActivity;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.view.HeadTypeView;
import com.brinevik.xyb.view.RoundImageView;

import java.util.ArrayList;

public class TopListAdapter extends BaseListAdapter<TopRowsEntity> {

    private Context mContext;
    private int screenWidth;
    /**
     * Picks the contribution label: 0 for the daily one, 1 for the weekly one, 2 for the total;
     * other values set no label.
     */
    private int topType;

    public TopListAdapter(Context mContext, int topType, int screenWidth) {
        super(mContext);
        this.mContext = mContext;
        this.screenWidth = screenWidth;
        this.topType = topType;
    }

    /**
     * A new row is inflated and its ViewHolder stored as its tag; a recycled row reuses the holder
     * already in its tag, so both cases bind through convertView.getTag().
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_top, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        initializeViews(position, getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * A null entity leaves the row exactly as it was last bound.
     */
    private void initializeViews(final int position, final TopRowsEntity entity, ViewHolder holder) {
        if (entity != null) {
            holder.top_position_txt.setText(entity.getRank());
            // The badge follows the list position, not the rank value, so the first three rows get
            // top1, top2 and top3 and all others get the default badge.
            if (position == 0) {
                holder.top_tag_img.setImageResource(R.drawable.top1);
            } else if (position == 1) {
                holder.top_tag_img.setImageResource(R.drawable.top2);
            } else if (position == 2) {
                holder.top_tag_img.setImageResource(R.drawable.top3);
            } else {
                holder.top_tag_img.setImageResource(R.drawable.top_defult);
            }

            //加载图片
            if (!TextUtils.isEmpty(entity.getAvatar())) {
                ImageUtil.loadImageWithDip(mContext, entity.getAvatar(), 40, holder.avatar_img);
            } else {
                holder.avatar_img.setImageResource(R.drawable.avatar_boys_default);
            }
            //加载会员身份和不同会员等级

            holder.headTypeView.setData(new UserHeadBean(entity.getUserName(),
                    entity.getIsTeacher() != 0,
                    entity.getUserLevel(), TextUtils.isEmpty(entity.getVipName()), entity.getVipIcon()));

            // Null signature, intro and count fields are shown as empty strings rather than passed
            // to setText as null.
            holder.signature_txt.setText(entity.getSignature() == null ? "" : entity.getSignature());//个人签名
            holder.intro_txt.setText(entity.getIntro() == null ? "" : entity.getIntro());//个人简介

            switch (topType) {
                case 0://本日贡献
                    holder.total_contribute_txt.setText("本日贡献");
                    break;
                case 1://本周贡献
                    holder.total_contribute_txt.setText("本周贡献");
                    break;
                case 2://总贡献
                    holder.total_contribute_txt.setText("总贡献");
                    break;
            }
            holder.total_contribute_txt_num.setText(entity.getContributeVal() == null ? "" : entity.getContributeVal());
            holder.integral_txt.setText(entity.getTotalScore() == null ? "" : entity.getTotalScore());//总积分
            holder.zan_txt.setText(entity.getPostLike() == null ? "" : entity.getPostLike());//赞次数
            holder.fans_txt.setText(entity.getUserFav() == null ? "" : entity.getUserFav());//粉丝数

            // A followed user (isFocus 1) gets a gray disabled button with no new listener, while
            // an unfollowed user gets a blue enabled button whose click goes to the OnFocus
            // listener.
            if (entity.getIsFocus() == 1) {//1:已关注  0：未关注
                holder.attention_btn.setText("已关注");
                holder.attention_btn.setBackgroundResource(R.drawable.gray_btn);
                holder.attention_btn.setEnabled(false);
            } else {
                holder.attention_btn.setText("+ 关注");
                holder.attention_btn.setBackgroundResource(R.drawable.blue_btn);
                holder.attention_btn.setEnabled(true);
                holder.attention_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is reached only when AppUtils.toNotLogin returns true, and
                        // only if one has been set, so setOnFocusListener is optional.
                        if (AppUtils.toNotLogin(mContext)) {
                            if (mOnFocusListener != null) {
                                // The button and position are passed so the handler can update
                                // that row's button and call setData for the same item.
                                mOnFocusListener.onFocusClick(entity.getUserId(), entity.getFocusId(), entity.getIsFocus(), holder.attention_btn, position);
                            }
                        }
                    }
                });
            }
            // With no avatar URL the tap does nothing; otherwise the avatar opens alone in
            // PhotoPreviewActivity.
            holder.avatar_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> photos_list = new ArrayList<>();
                    if (!TextUtils.isEmpty(entity.getAvatar())) {
                        photos_list.add(entity.getAvatar());
                        Intent it = new Intent(mContext, PhotoPreviewActivity.class);
                        it.putStringArrayListExtra("photos_path", photos_list);
                        it.putExtra("position", photos_list);
                        mContext.startActivity(it);
                    }
                }
            });
            holder.header_layout.setOnClickListener(new View.OnClickListener() {//跳转个人中心
                @Override
                public void onClick(View v) {
                    // Ids of 0 or less do not open the user center.
                    if (entity.getUserId() > 0) {
                        Intent intent = new Intent(mContext, UserCenterActivity.class);
                        intent.putExtra("user_id", entity.getUserId());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Only changes the stored entity; the row shows the new follow state the next time getView
     * binds it.
     */
    public void setData(int position, int isFocus) {
        getItem(position).setIsFocus(isFocus);
    }

    /**
     * Set through setOnFocusListener and may stay null; the follow click checks for that.
     */
    private OnFocus mOnFocusListener;

    public void setOnFocusListener(OnFocus onFocusLstener) {
        this.mOnFocusListener = onFocusLstener;
    }

    /**
     * Called with the target user id, the focus id, the current isFocus value, the row's button
     * and its list position.
     */
    public interface OnFocus {
        void onFocusClick(long userId, long userFocusId, int isFocus, Button button, int position);
    }

    class ViewHolder {
        private RoundImageView avatar_img;
        private TextView zan_txt, user_name_txt;

        private ImageView authImg, medalImg, identityImg;
        private TextView signature_txt, intro_txt, integral_txt, fans_txt, level_txt, top_position_txt, total_contribute_txt_num, total_contribute_txt;
        private Button attention_btn;
        private ImageView top_tag_img;
        private LinearLayout header_layout, total_contribute_layout;
        private HeadTypeView headTypeView;

        /**
         * Every view is looked up once here, so later binds for a recycled row skip findViewById.
         */
        public ViewHolder(View view) {
            headTypeView = view.findViewById(R.id.head_type_view);
            top_tag_img = view.findViewById(R.id.top_tag_img);

            top_position_txt = view.findViewById(R.id.top_position_txt);
            avatar_img = view.findViewById(R.id.avatar_img);
            user_name_txt = view.findViewById(R.id.user_name_txt);
            authImg = view.findViewById(R.id.auth_img);
            identityImg = view.findViewById(R.id.identity_img);
            medalImg = view.findViewById(R.id.medal_img);
            level_txt = view.findViewById(R.id.level_txt);
            signature_txt = view.findViewById(R.id.signature_txt);
            intro_txt = view.findViewById(R.id.intro_txt);

            total_contribute_txt = view.findViewById(R.id.total_contribute_txt);
            total_contribute_txt_num = view.findViewById(R.id.total_contribute_txt_num);
            integral_txt = view.findViewById(R.id.integral_txt);
            zan_txt = view.findViewById(R.id.zan_txt);
            fans_txt = view.findViewById(R.id.fans_txt);
            attention_btn = view.findViewById(R.id.attention_btn);
            header_layout = view.findViewById(R.id.header_layout);
            total_contribute_layout = view.findViewById(R.id.total_contribute_layout);
        }
    }
}
