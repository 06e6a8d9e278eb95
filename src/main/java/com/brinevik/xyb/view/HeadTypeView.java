/*
 * Shows a user's header row (name, membership badge, certification badge and teacher badge) from a
 * UserHeadBean by inflating layout_header_type into this LinearLayout. The constructor inflates
 * the layout and looks up the child views, so setData can be called any time after construction.
 * Each setData call overwrites the name colour, the badge visibility and the certification click
 * handler. Tapping the certification badge shows an AuthDialog. Only when that dialog reports
 * completion does a SelectAuthDialog offer to open the personal or the company certification
 * screen.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.ui.me.AuthActivity;
import com.brinevik.xyb.ui.me.CompanyAuthActivity;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.widget.dialog.AuthDialog;
import com.brinevik.xyb.widget.dialog.SelectAuthDialog;

public class HeadTypeView extends LinearLayout {

    /**
     * Kept from the constructor and used for inflation, resources, both dialogs and starting the
     * certification activities.
     */
    private Context mContext;
    private TextView name;
    private ImageView vip;
    private ImageView real;
    private LinearLayout lin;
    private ImageView teacher;

    public HeadTypeView(Context context) {
        this(context, null);
    }

    public HeadTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
    }

    private void initData() {
        // Passing this as the root attaches the layout's children directly to this view, which the
        // findViewById lookups below depend on.
        LayoutInflater.from(mContext).inflate(R.layout.layout_header_type, this);
        name = findViewById(R.id.user_name);
        vip = findViewById(R.id.user_icon_vip);
        real = findViewById(R.id.user_icon_real);
        teacher=findViewById(R.id.user_icon_teacher);
    }

    public void setNameWhiteColor(){
        name.setTextColor(getResources().getColor(R.color.white));
    }

    public  void  setData(UserHeadBean userHeadBean){
//        判断vip
       if (!userHeadBean.isNotVip()){
            name.setTextColor(mContext.getResources().getColor(R.color.blue_hor));
           if (!TextUtils.isEmpty(userHeadBean.getVipImage())) {
               ImageUtil.loadImage(mContext, userHeadBean.getVipImage(), AppUtils.dip2px(mContext, 48),
                       AppUtils.dip2px(mContext, 12), vip, false);
           }
            vip.setVisibility(VISIBLE);
        }else {
            name.setTextColor(mContext.getResources().getColor(R.color.sub_content));
            vip.setVisibility(GONE);
        }

//        判断认证
        switch (userHeadBean.getLevel()){
//            未认证
            case 0:
                real.setVisibility(GONE);
                break;
            case 1:
            case 2:
            case 3:
                real.setVisibility(VISIBLE);
                real.setImageResource(R.drawable.icon_v_red);
                break;
//            企业
            case 4:

                real.setVisibility(VISIBLE);
                real.setImageResource(R.drawable.group_level);
                break;
            default:
                break;
        }
        // Attached whatever the level, and each call replaces the previous listener. At level 0
        // the badge is GONE, so it cannot be tapped.
        real.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new AuthDialog(mContext, new AuthDialog.OnClickListener() {
                    @Override
                    public void onComplete() {
                        new SelectAuthDialog(mContext, new SelectAuthDialog.OnClickListener() {
                            @Override
                            public void onClickPersonage() {
                                mContext.startActivity(new Intent(mContext, AuthActivity.class));
                            }

                            @Override
                            public void onClickCompany() {
                                mContext.startActivity(new Intent(mContext, CompanyAuthActivity.class));
                            }
                        }).show();
                    }
                }).show();
            }
        });

        if (userHeadBean.isTeacher()){
            teacher.setVisibility(VISIBLE);
        }else {
            teacher.setVisibility(GONE);
        }
        name.setText(userHeadBean.getName());
    }

    public TextView getName() {
        return name;
    }
}
