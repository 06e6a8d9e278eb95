/*
 * Builds a bottom sheet of option buttons plus an optional cancel button, and tells one listener
 * which option was tapped and whether the sheet closed without one. The Builder puts titles and
 * flags into an arguments Bundle and keeps the listener itself. show() hands both to a new
 * fragment, and onCreateDialog reads the Bundle to lay out the buttons. The package-visible
 * helpers createBottomDialog, createButton and dip2px let ShareActionSheet build its dialog the
 * same way.
 */
package com.brinevik.xyb.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brinevik.xyb.R;

/**
 * 从底部弹出的选项菜单: 一组选项按钮和一个取消按钮
 */
public class ActionSheet extends DialogFragment {
    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_OTHER_TITLES = "other_titles";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";

    /**
     * Set only by Builder.show() and never put in the arguments, so it is null on an instance the
     * system recreates.
     */
    private ActionSheetListener listener;
    /**
     * 没有点选项就关闭时为true
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 系统重建 (如旋转屏幕) 的菜单没有监听, 点了什么也不做, 关掉
        if (savedInstanceState != null) {
            // dismissAllowingStateLoss rather than dismiss, so closing does not throw when the
            // fragment's state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments the sheet still opens, with no options and no cancel button, and
        // touches outside do not close it.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // This grey shows through the 1px gaps between options and the 8dp gap above cancel,
        // drawing the dividers between the white buttons.
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));

        String[] titles = args.getStringArray(ARG_OTHER_TITLES);
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                // Copied into a final local so each listener keeps its own position; with titles
                // {A, B}, tapping B reports index 1.
                final int index = i;
                TextView button = createButton(context, titles[i], 16);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared before dismiss(), because dismissing runs onDismiss, which reads
                        // this flag; onOtherButtonClick therefore fires first and onDismiss then
                        // reports false.
                        isCancel = false;
                        if (listener != null) {
                            listener.onOtherButtonClick(ActionSheet.this, index);
                        }
                        dismiss();
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(context, 50));
                // A raw 1px margin, not converted by dip2px, above every option after the first.
                params.topMargin = i == 0 ? 0 : 1;
                root.addView(button, params);
            }
        }
        String cancelTitle = args.getString(ARG_CANCEL_TITLE);
        if (cancelTitle != null) {
            TextView cancel = createButton(context, cancelTitle, 16);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(context, 50));
            params.topMargin = dip2px(context, 8);
            root.addView(cancel, params);
        }

        // getBoolean defaults to false, so outside touches close the sheet only if the Builder set
        // this flag.
        return createBottomDialog(context, root, args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
    }

    /**
     * 无标题、透明背景、贴底部、宽度铺满的弹窗, 本类和ShareActionSheet共用
     */
    static Dialog createBottomDialog(Context context, View content, boolean cancelableOnTouchOutside) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects a feature request once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // With a transparent window background only the content's own colours show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * 白底、深灰色文字居中的按钮
     */
    static TextView createButton(Context context, String title, float textSizeSp) {
        TextView button = new TextView(context);
        // Every button gets this same id, so findViewById on the sheet finds only the first one.
        button.setId(R.id.action_sheet_button);
        button.setText(title);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        button.setTextColor(Color.parseColor("#333333"));
        button.setBackgroundColor(Color.WHITE);
        return button;
    }

    static int dip2px(Context context, float dp) {
        // The cast truncates: 50dp at density 2.75 is 137.5px, returned as 137.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every way of closing: option, cancel button, back press or outside touch. Only
        // an option tap makes isCancel false.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
    }

    public interface ActionSheetListener {
        /**
         * @param isCancel 没有点选项就关闭时为true
         */
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        /**
         * @param index 点击的选项, 从0开始
         */
        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        /**
         * Becomes the fragment's arguments, so titles and flags survive recreation while the
         * listener does not.
         */
        private final Bundle args = new Bundle();
        private ActionSheetListener listener;

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            args.putString(ARG_CANCEL_TITLE, title);
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            args.putStringArray(ARG_OTHER_TITLES, titles);
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelable);
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet actionSheet = new ActionSheet();
            actionSheet.setArguments(args);
            actionSheet.listener = listener;
            actionSheet.show(fragmentManager, "ActionSheet");
            return actionSheet;
        }
    }
}
