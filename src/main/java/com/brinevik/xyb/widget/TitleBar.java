/*
 * Title bar view that inflates its own layout and configures it from XML attributes. The
 * constructor first inflates the layout and caches the child views, then reads the TitleBar
 * styleable so each attribute can be applied to a view that already exists. Swapping the two calls
 * would leave the fields null. After construction, the public setters, getters and fields let
 * callers change the title, the right-side text, visibility, colors and click listeners.
 */
package com.brinevik.xyb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.xyb.R;

public class TitleBar extends RelativeLayout {
    /**
     * These are public, so callers can reach the child views directly as well as through the
     * getters.
     */
    public LinearLayout vLeftLayout;
    public ImageView mLeftImg;
    public ImageButton mRightImg;
    public Button mRightBtn;
    public TextView mLeftText;
    public TextView mRightText;
    public TextView mTitleText;
    private RelativeLayout titleLayout;
    private View mLin;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initAttrs(context, attrs);
    }

    private void initView() {
        // Attaches title_layout with this view as its parent, so the layout's root becomes a child
        // of this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.title_layout, this);
        titleLayout = findViewById(R.id.title_root_layout);
        vLeftLayout = findViewById(R.id.left_layout);
        mLeftImg = findViewById(R.id.left_img);
        mTitleText = findViewById(R.id.title_text);
        mRightImg = findViewById(R.id.right_img);
        mRightBtn = findViewById(R.id.right_btn);
        mLeftText = findViewById(R.id.txt_left);
        mRightText = findViewById(R.id.right_text);
        mLin=findViewById(R.id.view);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Values are read by index into the TitleBar styleable array; the comments above each read
        // name the attribute.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        if (typedArray == null) {
            return;
        }
        //标题背景
        int bgColor = typedArray.getColor(12, -1);
        // -1 marks an attribute that is not set, so without it the layout's own background stays.
        if (bgColor != -1) {
            titleLayout.setBackgroundColor(bgColor);
        }
        //左按钮图片资源
        int leftImgRes = typedArray.getResourceId(0, -1);
        if (leftImgRes != -1) {
            mLeftImg.setImageResource(leftImgRes);
        }

        //是否显示左按钮
        boolean isShowLeftLayout = typedArray.getBoolean(2, true);
        // The left area is shown unless the attribute turns it off, while the three right-side
        // views default to hidden.
        vLeftLayout.setVisibility(isShowLeftLayout ? VISIBLE : GONE);

        //标题内容
        String titleContent = typedArray.getString(13);
        // A missing title attribute passes null, which leaves the title text empty.
        mTitleText.setText(titleContent);


        //是否显示右按钮(图片按钮)
        boolean isShowRightImg = typedArray.getBoolean(8, false);
        mRightImg.setVisibility(isShowRightImg ? VISIBLE : GONE);

        //是否显示右按钮(button)
        boolean isShowRightBtn = typedArray.getBoolean(6, false);
        mRightBtn.setVisibility(isShowRightBtn ? VISIBLE : GONE);

        //是否显示右侧文字
        boolean isShowRightText = typedArray.getBoolean(11, false);
        mRightText.setVisibility(isShowRightText ? VISIBLE : GONE);

        //右按钮图片资源
        if (isShowRightImg) {
            // Right-side content is applied to at most one view, checked in the order image,
            // button, text. If the image and text flags are both set, both views are shown, but
            // only the image gets its resource here.
            int rightImgRes = typedArray.getResourceId(7, -1);
            if (rightImgRes != -1) {
                mRightImg.setImageResource(rightImgRes);
            }
        }
        //右按钮(button)背景资源
        else if (isShowRightBtn) {
            int rightBtnRes = typedArray.getResourceId(3, -1);
            if (rightBtnRes != -1) {
                mRightBtn.setBackgroundResource(rightBtnRes);
            }
            //右按钮(button)文字内容
            String rightBtnText = typedArray.getString(4);
            mRightBtn.setText(rightBtnText);
            //右按钮(button)文字颜色
            int rightBtnTextColor = typedArray.getColor(5, getResources().getColor(R.color.white));
            mRightBtn.setTextColor(rightBtnTextColor);
        } else if (isShowRightText) {
            String rightContent = typedArray.getString(9);
            mRightText.setText(rightContent);
            // Falls back to the title color resource when the attribute is absent.
            int rightTextColor = typedArray.getColor(10, getResources().getColor(R.color.title));
            mRightText.setTextColor(rightTextColor);
        }
        // Returns the array to the system; it must not be read after this.
        typedArray.recycle();
    }

    /**
     * 设置标题(传入的字符串资源id)
     *
     * @param content
     */
    public void setTitleContent(int content) {
        // Resolves the resource id to text and reuses the String overload.
        setTitleContent(getResources().getString(content));
    }

    /**
     * 设置标题(传入字符串)
     *
     * @param content
     */
    public void setTitleContent(String content) {
        mTitleText.setText(content);
    }

    /**
     * 设置右侧文字(传入的字符串资源id)
     *
     * @param content
     */
    public void setRightTextContent(int content) {
        setRightTextContent(getResources().getString(content));
    }

    /**
     * 设置右侧文字(传入字符串)
     *
     * @param content
     */
    public void setRightTextContent(String content) {
        // Also makes the text visible, so callers do not need to call setRightTextVisibility as
        // well.
        mRightText.setVisibility(VISIBLE);
        mRightText.setText(content);
    }


    /**
     * 设置右侧图片按钮是否可见
     *
     * @param visibility
     */
    public void setRightVisibility(int visibility) {
        // Any value other than VISIBLE, INVISIBLE included, becomes GONE, so the view takes no
        // space in the layout.
        if (visibility == View.VISIBLE) {
            mRightImg.setVisibility(VISIBLE);
        } else {
            mRightImg.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧文字是否可见
     *
     * @param visibility
     */
    public void setRightTextVisibility(int visibility) {
        // As in setRightVisibility, INVISIBLE is mapped to GONE here.
        if (visibility == View.VISIBLE) {
            mRightText.setVisibility(VISIBLE);
        } else {
            mRightText.setVisibility(GONE);
        }
    }

    /**
     * 获得右按钮访问权
     *
     * @return
     */
    public ImageButton getRightImg() {
        return mRightImg;
    }

    /**
     * 获得右按钮访问权(右按钮为Button)
     *
     * @return
     */
    public Button getRightBtn() {
        return mRightBtn;
    }

    /**
     * 获得右边文字按钮访问权
     *
     * @return
     */
    public TextView getRightText() {
        return mRightText;
    }

    /**
     * 给左侧按钮添加点击回调
     *
     * @param onClickListener
     */
    public void setLeftImgOnClickListener(OnClickListener onClickListener) {
        // The listener is set on the left container, not on mLeftImg.
        vLeftLayout.setOnClickListener(onClickListener);
    }

    /**
     * 设置左侧键是否可见
     */
    public void setLeftVision(int visibility) {
        // Unlike the right-side setters, the value is passed through unchanged, so INVISIBLE keeps
        // the space.
        vLeftLayout.setVisibility(visibility);
    }

    /**
     * 给右侧图片按钮添加点击回调
     *
     * @param onClickListener
     */
    public void setRightImgOnClickListener(OnClickListener onClickListener) {
        mRightImg.setOnClickListener(onClickListener);
    }

    /**
     * 给右侧按钮(id为Button)添加点击回调
     *
     * @param onClickListener
     */
    public void setRightBtnOnClickListener(OnClickListener onClickListener) {
        mRightBtn.setOnClickListener(onClickListener);
    }

    /**
     * 给右侧按钮(id为右侧文字)添加点击回调
     *
     * @param onClickListener
     */
    public void setRightTextOnClickListener(OnClickListener onClickListener) {
        mRightText.setOnClickListener(onClickListener);
    }

    /**
     * 设置标题右侧字体颜色
     */
    public void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    /**
     * 设置标题字体颜色
     */
    public void setmTitleTextColor(int color) {
        mTitleText.setTextColor(color);
    }

    /**
     * 设置左侧文字颜色
     */
    public void setLeftTextColor(int color) {
        mLeftText.setTextColor(color);
    }
    /**
     * 是否显示标题下的线条
     */
    public void setmLin(int visible) {
        // The value goes straight to setVisibility, so callers pass View.VISIBLE, INVISIBLE or
        // GONE.
        mLin.setVisibility(visible);
    }
}
