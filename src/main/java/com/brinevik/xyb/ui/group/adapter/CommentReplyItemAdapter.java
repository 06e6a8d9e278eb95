/*
 * Renders each reply under a comment as one text line. The author name is colored, and when the
 * reply is aimed at someone, the target name is colored too, using a color read once from
 * R.color.content in the constructor. getView reuses convertView and the ViewHolder in its tag,
 * and initializeViews rebuilds the spanned text on every bind.
 */
package com.brinevik.xyb.ui.group.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.PostCommentReplyEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;

public class CommentReplyItemAdapter extends BaseListAdapter<PostCommentReplyEntity> {

    private int color;
    
	public CommentReplyItemAdapter(Context context) {
        super(context);
        color = context.getResources().getColor(R.color.content);
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.comment_reply_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(PostCommentReplyEntity entity, ViewHolder holder) {
    	SpannableStringBuilder builder;
    	if(TextUtils.isEmpty(entity.getReplyUserName())){
    		// Example: user "Bo" gives "Bo：" followed by the content, with a span from 0 to 3
    		// covering the name and the full-width colon.
    		String content = entity.getUserName() + "：" + entity.getContent();
    		builder = new SpannableStringBuilder(content);
    		builder.setSpan(new ForegroundColorSpan(color), 0, entity.getUserName().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    	}else{
    		String content = entity.getUserName() + " 回复 " + entity.getReplyUserName() + "：" + entity.getContent();
    		builder = new SpannableStringBuilder(content);
    		builder.setSpan(new ForegroundColorSpan(color), 0, entity.getUserName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    		// " 回复 " is four characters, so the second span starts at the target name. For "Bo"
    		// replying to "Al", the text is "Bo 回复 Al：" plus the content. The first span covers
    		// only "Bo" (0 to 2), and the second runs from 6 to 9, covering "Al" and the colon.
    		builder.setSpan(new ForegroundColorSpan(color), entity.getUserName().length()+4, entity.getUserName().length() + 4 + entity.getReplyUserName().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    	}
    	holder.replyContentText.setText(builder);
    }

    protected class ViewHolder {
    	private TextView replyContentText;
    	
        public ViewHolder(View view){
        	replyContentText = (TextView) view.findViewById(R.id.reply_content_text);
        }
    }
}
