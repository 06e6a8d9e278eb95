/*
 * Lists feedback entries as a question and its reply, each in its own layout block. getView
 * inflates item_feedback once per recycled row, keeps a ViewHolder in the view's tag and passes
 * the entry to initializeViews.
 */
package com.brinevik.xyb.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.QuestionMessageEntity;
import com.brinevik.xyb.ui.common.BaseListAdapter;

public class FeedbackAdapter extends BaseListAdapter<QuestionMessageEntity> {

    public FeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_feedback, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(QuestionMessageEntity object, ViewHolder holder) {
        // Each block is hidden when its text is empty and shown otherwise. Both branches set
        // visibility so a recycled row never keeps the state of the entry shown before; an entry
        // with content but no answer shows only the question.
        if (TextUtils.isEmpty(object.getAnswer())) {//答复为空
            holder.answer_layout.setVisibility(View.GONE);
        } else {
            holder.answer_layout.setVisibility(View.VISIBLE);
            holder.answer_content_text.setText(object.getAnswer());
            // The answer block shows the answer time, and the question block below shows
            // getAddTimeStr.
            holder.answer_time_text.setText(object.getAnswerTime());
        }
        if (TextUtils.isEmpty(object.getContent())) {
            holder.ask_layout.setVisibility(View.GONE);
        } else {
            holder.ask_layout.setVisibility(View.VISIBLE);
            holder.ask_content_text.setText(object.getContent());
            holder.ask_time_text.setText(object.getAddTimeStr());
        }
    }

    protected class ViewHolder {
        private LinearLayout answer_layout;
        private TextView answer_content_text;
        private TextView answer_time_text;
        private LinearLayout ask_layout;
        private TextView ask_content_text;
        private TextView ask_time_text;

        public ViewHolder(View converView) {
            answer_layout = (LinearLayout) converView.findViewById(R.id.answer_layout);
            answer_content_text = (TextView) converView.findViewById(R.id.answer_content_text);
            answer_time_text = (TextView) converView.findViewById(R.id.answer_time_text);
            ask_layout = (LinearLayout) converView.findViewById(R.id.ask_layout);
            ask_content_text = (TextView) converView.findViewById(R.id.ask_content_text);
            ask_time_text = (TextView) converView.findViewById(R.id.ask_time_text);
        }

    }

}
