// Stand-in for Android-PickerView's BasePickerView (not served by any reachable registry): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * 底部弹出的选择器：上面一条“取消 / 标题 / 确定”，下面一排滚轮（NumberPicker）。
 * 点“确定”把选中的结果交给子类，然后关闭。
 */
public abstract class BasePickerView {
    protected final Context context;
    private final Dialog dialog;
    private final LinearLayout wheels;
    private final Integer textColorCenter;
    private final int textSizeSp;

    /**
     * @param textColorCenter 滚轮文字颜色，null 为系统默认
     * @param textSizeSp      滚轮文字大小，0 为系统默认
     */
    protected BasePickerView(Context context, String title, String cancelText, String submitText,
                             Integer textColorCenter, int textSizeSp) {
        this.context = context;
        this.textColorCenter = textColorCenter;
        this.textSizeSp = textSizeSp;
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView btnCancel = barText(cancelText, pad);
        TextView tvTitle = barText(title, pad);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.BLACK);
        TextView btnSubmit = barText(submitText, pad);
        btnCancel.setId(com.brinevik.xyb.R.id.picker_cancel);
        btnSubmit.setId(com.brinevik.xyb.R.id.picker_submit);
        bar.addView(btnCancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit);
        root.addView(bar);

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(wheels);

        // Shown as a plain Dialog pinned to the bottom, with no slide-in animation, unlike the
        // library, which adds its picker to the activity's decor view and animates it in.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });
    }

    private TextView barText(String text, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(Color.rgb(0x05, 0x7d, 0xff));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return tv;
    }

    /** 加一个滚轮；label 不为空时在它右边中间放一个单位标签 */
    protected NumberPicker addWheel(String label) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // NumberPicker has setTextColor and setTextSize only from API 29, so below that the wheels
        // keep the system text colour and size, unlike the library, whose own wheels always use
        // the builder's colour and size.
        if (Build.VERSION.SDK_INT >= 29) {
            if (textColorCenter != null) {
                picker.setTextColor(textColorCenter);
            }
            if (textSizeSp > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                        context.getResources().getDisplayMetrics()));
            }
        }
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null) {
            TextView tv = new TextView(context);
            tv.setText(label);
            tv.setTextColor(Color.BLACK);
            wheels.addView(tv);
        }
        return picker;
    }

    /** 换掉滚轮的内容：第 i 项显示 values[i]，取值范围是 min .. min + values.size() - 1 */
    protected static void setWheelValues(NumberPicker picker, int min, List<String> values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        if (values.isEmpty()) {
            picker.setMaxValue(min);
            picker.setDisplayedValues(new String[]{""});
        } else {
            picker.setMaxValue(min + values.size() - 1);
            picker.setDisplayedValues(values.toArray(new String[0]));
        }
    }

    /** 点了“确定”，v 是“确定”按钮 */
    protected abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
