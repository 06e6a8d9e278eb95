/*
 * Fills a list with comment rows for a circle post. When there are more than five comments, it
 * adds one extra toggle row that switches between showing the first five and showing all of them.
 * getCount and getItemViewType both read isShowAll and the list size to decide which positions are
 * comment rows (type 0) and which one is the toggle (type 1), and getView inflates the layout for
 * that type. Tapping the toggle flips isShowAll and calls notifyDataSetChanged, so the list asks
 * again for its count and types. Comment rows color a replied-to name and open a user center
 * screen for the commenter when the avatar is tapped.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.ui.find.bean.CommentItemEntity;
import com.brinevik.xyb.ui.me.UserCenterActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;

import java.util.List;

public class CircleCommentAdapter extends BaseAdapter {
   private static final String TAG="CircleCommentAdapter";
    private List<CommentItemEntity>mList;
    private Context mContext;
    /**
     * True shows every comment plus the toggle row; false caps the list at five comments plus the
     * toggle. The toggle row's click flips it.
     */
    private boolean isShowAll;
    private int postionId = -1;

    /**
     * Holds the label most recently written to the toggle row.
     */
    private String msg="";

    public CircleCommentAdapter(List<CommentItemEntity>mList,Context context,boolean isShowAll){
        this.mList=mList;
        this.mContext=context;
        this.isShowAll=isShowAll;
    }
    @Override
    public int getCount() {
        if (isShowAll){
            if (mList.size() > 5) {
                return mList.size() + 1;
            }
        }else {
            if (mList.size() > 5) {
                return 6;
            }

        }
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        int mType=getItemViewType(position);
        switch (mType){
            case 0:
                ItemViewHodler itemViewHodler;
                convertView=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment,viewGroup,false);
                itemViewHodler=new ItemViewHodler(convertView);
                initItemHead(itemViewHodler,position, mList.get(position));
                break;
            case 1:
                BottomViewHodle bottomViewHodle;
                convertView=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bottom,viewGroup,false);
                bottomViewHodle=new BottomViewHodle(convertView);
                intiBottom(bottomViewHodle,position);
                break;
        }
        return convertView;
    }

    private class ItemViewHodler extends RecyclerView.ViewHolder{
        private ImageView icon,avatar;
        TextView title,time,content;

        public ItemViewHodler(View itemView) {
            super(itemView);
            icon=(ImageView) itemView.findViewById(R.id.item_img_icon);
            avatar=(ImageView) itemView.findViewById(R.id.item_img_avatar);
            title=(TextView) itemView.findViewById(R.id.item_text_title);
            time=(TextView) itemView.findViewById(R.id.item_text_time);
            content=(TextView) itemView.findViewById(R.id.item_text_content);
        }
    }

    /**
     * With a reply name, the text is the reply prefix, the name, a spaced colon and the content,
     * and only the name is colored. For example, name "Ann" gives a span from index 3 to 6,
     * because indexOf finds the name's first occurrence, right after the three-character prefix.
     * Without a reply name the content is shown uncolored.
     */
    private void initItemHead(ItemViewHodler hodler,final int  position, final CommentItemEntity entity){

        SpannableString ss ;
        if (!TextUtils.isEmpty(entity.getReplyUserName())) {
            String s = "回复了"+entity.getReplyUserName()+" : "+entity.getContent();
            ss = new SpannableString(s);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c26AAFF)),s.indexOf(entity.getReplyUserName()),s.indexOf(entity.getReplyUserName())+entity.getReplyUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            ss = new SpannableString(entity.getContent());
        }
        hodler.content.setText(ss);
        hodler.time.setText(entity.getAddTimeStr());
        hodler.title.setText(entity.getUserName());

        ImageUtil.loadAvatar(mContext,entity.getAvatar(),AppUtils.dip2px(mContext,35),hodler.avatar,R.drawable.avatar_boys_default);
        // Only row 0 shows the icon.
        if (position==0){
            hodler.icon.setVisibility(View.VISIBLE);
        }else {
            hodler.icon.setVisibility(View.GONE);
        }
        hodler.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user page opens only when AppUtils.toNotLogin returns true. The user id is
                // read from mList at click time, using the position captured at bind time.
                if (AppUtils.toNotLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, UserCenterActivity.class).putExtra("user_id", mList.get(position).getUserId()));
                }
            }
        });
    }
    private class BottomViewHodle{
        private TextView bottonText;

        public BottomViewHodle(View itemView) {
            bottonText=(TextView) itemView.findViewById(R.id.friends_circle_add_all);
        }
    }

    @Override
    public int getViewTypeCount() {
        // There are two view types only when a toggle row can exist, that is, with more than five
        // comments.
        return mList.size()>5?2:1;
    }

    @Override
    public int getItemViewType(int position) {
        if (!isShowAll){
            return (position==5?1:0);
        }else {
            return (position<mList.size()?0:1);
        }
    }

    /**
     * The click handler does not relabel this view itself. notifyDataSetChanged makes the list
     * call getView again, which re-inflates the row and sets the label for the new state.
     */
    private void intiBottom(BottomViewHodle bottomViewHodle,final int position){
        bottomViewHodle.bottonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isShowAll){
                    isShowAll=true;
                }else {
                    isShowAll=false;
                }
                notifyDataSetChanged();
            }
        });
        // The label reflects the state at bind time: one text when expanded, the other when
        // collapsed.
        if (isShowAll){
            msg="收起全部";
        }else {
            msg="加载全部";
        }
        bottomViewHodle.bottonText.setText(msg);
    }


    class Clickable extends ClickableSpan {
        /**
         * 使文本可点击，有点击事件
         */
        @Override
        public void onClick(View widget) {

        }

        /**
         * 使文字不显示下划线
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            // Uses the same color resource as the reply-name span in initItemHead.
            ds.setColor(mContext.getResources().getColor(R.color.c26AAFF));
        }
    }
    /**
     * 点击接口
     */
    public  interface  onItemClick{
        void itemClick(int postion);
        void nameClick(long id, String msg);

    }
}
