/*
 * Update prompt dialog with update, next-time, no-longer-remind and close controls above a list of
 * update tips. onCreate inflates the layout, attaches an inner adapter that reads the mUpdateTips
 * array, wires all four controls to onClick, and shows or hides the next-time button according to
 * updateType. Each of the three labelled buttons calls its matching OnClickListener method, if one
 * is set, before dismissing, while the close image only dismisses. Tips arrive through updateData,
 * which swaps the array and refreshes the list, so it depends on the adapter that onCreate
 * creates.
 */
package com.brinevik.xyb.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinevik.xyb.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private OnClickListener mOnClickListener;

    private TextView update_btn;
    private TextView next_btn;
    private TextView no_longer_remind_btn;
    private ListView updateTippsListView;

    private ImageView del_img;//关闭

    private UpdateAdapter mUpdateAdapter;
    /**
     * Tip lines shown one per list row; null means an empty list.
     */
    private String[] mUpdateTips;
    /**
     * Used by the adapter to obtain a LayoutInflater for its rows.
     */
    private Context mContext;
    private String updateType;

    public UpdateDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Only this constructor sets updateType; other constructors leave it null, and onCreate then
     * treats it like any other unrecognised value.
     */
    public UpdateDialog(Context context, String updateType, OnClickListener oncl) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        this.mOnClickListener = oncl;
        this.updateType = updateType;
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    protected UpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        update_btn = (TextView) findViewById(R.id.update_btn);
        next_btn = (TextView) findViewById(R.id.next_btn);
        no_longer_remind_btn = (TextView) findViewById(R.id.no_longer_remind_btn);
        updateTippsListView = (ListView) findViewById(R.id.update_tips_listview);

        del_img = (ImageView) findViewById(R.id.del_img);

        mUpdateAdapter = new UpdateAdapter();
        updateTippsListView.setAdapter(mUpdateAdapter);

        update_btn.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        no_longer_remind_btn.setOnClickListener(this);
        del_img.setOnClickListener(this);

        // "1" forces the next button visible and "2" removes it from the layout; otherwise the
        // visibility from the layout XML stays.
        if ("1".equals(updateType)) {
            next_btn.setVisibility(View.VISIBLE);
        } else if ("2".equals(updateType)) {
            next_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike RelateDoubleBtnDialog and SelectAuthDialog, the listener runs here before
        // dismiss().
        switch (v.getId()) {
            case R.id.update_btn:
                if (null != mOnClickListener) {
                    mOnClickListener.onUpdate();
                }
                dismiss();
                break;
            case R.id.next_btn:
                if (null != mOnClickListener) {
                    mOnClickListener.onNext();
                }
                dismiss();
                break;
            case R.id.no_longer_remind_btn:
                if (null != mOnClickListener) {
                    mOnClickListener.onNoLongerRemind();
                }
                dismiss();
                break;
            case R.id.del_img:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public void setOnClickListener(OnClickListener oncl) {
        mOnClickListener = oncl;
    }

    public interface OnClickListener {
        void onUpdate();

        void onNext();

        void onNoLongerRemind();

    }

    /**
     * Adapter over mUpdateTips that keeps no copy of its own, so it sees whatever array updateData
     * last stored.
     */
    class UpdateAdapter extends BaseAdapter {
        public int getCount() {
            // A null array gives zero rows, so the list stays empty until updateData supplies
            // tips; an empty array behaves the same.
            return (mUpdateTips == null) ? 0 : mUpdateTips.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            View view = null;
            // A recycled row already carries its ViewHolder as its tag, so only new rows are
            // inflated and searched for tips_txt.
            if (convertView == null) {
                vh = new ViewHolder();
                // Inflating with a null parent means the item root's layout params are not
                // resolved against the ListView.
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.item_update_app, null);
                vh.vTipsTxt = (TextView) view
                        .findViewById(R.id.tips_txt);
                view.setTag(vh);
            } else {
                view = convertView;
                vh = (ViewHolder) view.getTag();
            }
            // position runs from 0 to getCount()-1, so it always indexes the current array.
            vh.vTipsTxt.setText(mUpdateTips[position]);
            return view;
        }

        class ViewHolder {
            TextView vTipsTxt;
        }

    }

    /**
     * Call only after onCreate has run, since mUpdateAdapter is created there; the array is stored
     * by reference and the list redraws from it.
     */
    public void updateData(String[] mUpdateTips) {
        this.mUpdateTips = mUpdateTips;
        mUpdateAdapter.notifyDataSetChanged();
    }

}
