/*
 * Fills one list row per answer with its content, the question it answered and its time. getView
 * inflates a row only when the list passes no recycled view, and keeps a ViewHolder as the view's
 * tag. On reuse it reads the holder back from the tag, so findViewById runs once per row view.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserAnswerEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;

/**
 * 某一个用户的回答: 每行是回答内容、所回答的求助和回答时间
 */
public class UserAnswerAdapter extends BaseListAdapter<UserAnswerEntity> {

    public UserAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, and the tag set next is what reuse depends on.
            convertView = inflater.inflate(R.layout.user_answer_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * Copies the three text fields straight from the entity, with no formatting.
     */
    private void initializeViews(UserAnswerEntity entity, ViewHolder holder) {
        holder.contentText.setText(entity.getContent());
        holder.postContentText.setText(entity.getPostContent());
        holder.timeText.setText(entity.getAddTime());
    }

    protected class ViewHolder {
        private TextView contentText;
        private TextView postContentText;
        private TextView timeText;

        public ViewHolder(View view) {
            contentText = (TextView) view.findViewById(R.id.content_text);
            postContentText = (TextView) view.findViewById(R.id.post_content_text);
            timeText = (TextView) view.findViewById(R.id.time_text);
        }
    }
}
