/*
 * Lists invited users with their phone number and a status button, backed by a list the caller
 * owns. The showNull flag adds one extra position, and while it is true every position gets view
 * type 1, so only placeholder rows are created. For rows in state 0, a tap on the status calls
 * onItemClickListener.sendRemind with the invitee id and the row position. The caller can then
 * call setSendRemind(position) to move that entity to state 2 and redraw just that row.
 */
package com.brinevik.xyb.ui.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.InviteDataEntity;
import com.brinevik.xyb.ui.find.electronicbill.bean.ElectronicBillBean;

import java.util.List;

public class InviteDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater from;
    /**
     * The list is kept by reference as passed in, so outside changes show up on the next refresh.
     */
    List<InviteDataEntity> list;
    private boolean showNull=false;

    public InviteDetailAdapter(Context context, List<InviteDataEntity> list) {
        this.from=LayoutInflater.from(context);
        this.list=list;
        this.context=context;

    }

    /**
     * State 2 makes the next bind of this row show the reminded text without a click listener.
     * Only this position is rebound.
     */
    public void setSendRemind(int position){
        list.get(position).setState(2);
        notifyItemChanged(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewHolder stays null for any type other than 0 or 1; getItemViewType returns only these
        // two.
        RecyclerView.ViewHolder viewHolder=null;
        switch (viewType){
            case 0:
                viewHolder=new ViewItemHodle(from.inflate(R.layout.item_invite_layout,parent,false));
                break;
            case 1:
                viewHolder=new NullHodler(from.inflate(R.layout.adapter_null_imageandtext,parent,false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // NullHodler needs no per-position binding because its text is set once in its
        // constructor.
        if(holder instanceof ViewItemHodle){
            initData(((ViewItemHodle)holder),list.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 4 entities with showNull true gives 5 positions; with showNull false it gives
        // 4.
        return list.size()+isShowNull();
    }

    @Override
    public int getItemViewType(int position) {

        // The type comes from the flag alone, not from the position or the list contents.
        if(showNull){
           return 1;
        }else {
            return 0;
        }
    }

    private int isShowNull(){
        return  showNull?1:0;
    }

    /**
     * Does not notify the RecyclerView; the caller has to trigger a refresh for the change to
     * appear.
     */
    public void setShowNull(boolean showNull) {
        this.showNull = showNull;
    }

    private void initData(ViewItemHodle hodle, InviteDataEntity entity, int position) {
        hodle.txt_phone.setText(entity.getMobile());
        // The listener is only attached in state 0 and is cleared for other states on rebind;
        // onItemClickListener must be set before a click or it throws.
        hodle.txt_status.setOnClickListener(null);
        // States: 0 asks the invitee to log in and is the only clickable state, 2 means already
        // reminded, and 1 means the invite succeeded. Any other value leaves the text and styling
        // the recycled view already had.
        if(entity.getState()==0){//0 提醒登陆
            hodle.txt_status.setText("提醒登录");
            hodle.txt_status.setBackground(context.getResources().getDrawable(R.drawable.wright_bulue_selector));
            hodle.txt_status.setTextColor(context.getResources().getColor(R.color.blue_nor));
            hodle.txt_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured at bind time and is passed back so the caller
                    // can hand it to setSendRemind.
                    onItemClickListener.sendRemind(entity.getInviteUserId(),position);

                }
            });
        }else if(entity.getState()==2){
            hodle.txt_status.setText("已提醒");
            hodle.txt_status.setBackground(context.getResources().getDrawable(R.drawable.gray_bulue_selector));
            hodle.txt_status.setTextColor(context.getResources().getColor(R.color.sub_content));
        }else if(entity.getState()==1){
            // Only the text and text colour are set here; the background is whatever the recycled
            // view last had.
            hodle.txt_status.setText("已邀请成功");
            hodle.txt_status.setTextColor(context.getResources().getColor(R.color.seach_content));
        }

    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;
    /**
     * Callback for row actions; sendRemind receives the invitee id and the row position.
     */
    public interface OnItemClickListener {
        void itemClick(String inviteUserId, ElectronicBillBean bill, int position);
        void sendRemind(String inviteUserId,int postion);
    }

    /**
     * Fields are package-visible so the generated binding class can assign them during
     * ButterKnife.bind.
     */
    public class ViewItemHodle extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_status)
        TextView txt_status;
        @BindView(R.id.txt_phone)
        TextView txt_phone;

        public ViewItemHodle(View view) {

            super(view);
            ButterKnife.bind(this,view);
        }

    }

    public class NullHodler extends RecyclerView.ViewHolder {
        //无数据
        @BindView(R.id.img_null)
        ImageView img_null;
        @BindView(R.id.txt_content)
        TextView txt_content;

        public NullHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The newline splits the message into two lines.
            txt_content.setText("暂无\n被邀请人注册洗衣通后将出现在这里");
        }
    }
}
