/*
 * A custom RelativeLayout that shows a user's name beside badge icons. The constructor reads
 * styled attributes and, for type 1, inflates the built-in child layout, then caches the child
 * views. setData shows or hides the badges, sets the name's color and text, and sizes the name to
 * the screen width minus the space the visible badges take, so initData must have found the views
 * first.
 */
package com.brinevik.xyb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.UserHeadBean;
import com.brinevik.xyb.util.AppUtils;

public class NewUserHeaderLayout extends RelativeLayout {
    private Context mContext;
    private ImageView avatar;
    private TextView name;
    private LinearLayout lin;
    private ImageView vip;
    private ImageView real;
    private ImageView teacher;
    /**
     * Read from styled-attribute index 3 with a default of 1, so the built-in layout is inflated
     * unless that attribute says otherwise.
     */
    private int type;
    private int imgSize;
    private int nameSize;
    private int nameColor;
    private int width;

    public NewUserHeaderLayout(Context context) {
        this(context, null);
    }

    public NewUserHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.user_header_layout);
        // If no attributes are obtained, the constructor returns early, leaving mContext and every
        // child view field null.
        if (typedArray == null) {
            return;
        }
        mContext = context;
        type = typedArray.getInteger(3, 1);
        imgSize = typedArray.getInteger(0, R.dimen.dp30);
        nameSize = typedArray.getInteger(2, R.dimen.textSize15);
        nameColor = typedArray.getInteger(1, R.color.sub_content);
        initData();
    }

    private void initData() {
        // type 1 inflates the built-in header layout
        if (type == 1) {
            LayoutInflater.from(mContext).inflate(R.layout.layout_user_header_layout, this);
        }
        // For a type other than 1, these lookups only find matching children already in this
        // layout; findViewById returns null for any that are missing.
        avatar = (ImageView) findViewById(R.id.user_avatar);
        name = (TextView) findViewById(R.id.user_name);
        lin = (LinearLayout) findViewById(R.id.user_lin);
        vip = (ImageView) findViewById(R.id.user_icon_vip);
        real = (ImageView) findViewById(R.id.user_icon_real);
        teacher = (ImageView) findViewById(R.id.user_icon_teacher);
    }

    public void setData(UserHeadBean uh) {
        // width (dp) taken up by the avatar and the shown icons; the name gets the rest
        width = 98;
        if (uh.isNotVip()) {
            name.setTextColor(mContext.getResources().getColor(R.color.blue_hor));
            vip.setVisibility(View.VISIBLE);
            width += 53;
        } else {
            name.setTextColor(mContext.getResources().getColor(R.color.sub_content));
            vip.setVisibility(View.GONE);
        }
        // A level outside 0–4 leaves the real icon's visibility and image as they were.
        switch (uh.getLevel()) {
            case 0:
                real.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            case 3:
                real.setVisibility(View.VISIBLE);
                real.setImageResource(R.drawable.icon_v_red);
                width += 22;
                break;
            case 4:
                real.setVisibility(View.VISIBLE);
                real.setImageResource(R.drawable.group_level);
                width += 22;
                break;
            default:
                break;
        }
        if (uh.isTeacher()) {
            teacher.setVisibility(View.VISIBLE);
            width += 23;
        } else {
            teacher.setVisibility(View.GONE);
        }
        name.setText(uh.getName());
        ViewGroup.LayoutParams lp = name.getLayoutParams();
        // For example, a VIP teacher at level 2 gives 98+53+22+23 = 196 dp, whose pixel size is
        // taken from the screen width.
        lp.width = AppUtils.getDisplayInfo(mContext).widthPixels - AppUtils.dip2px(mContext, width);
        name.setLayoutParams(lp);
    }
}
