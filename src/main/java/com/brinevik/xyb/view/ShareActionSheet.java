/*
 * Builds a bottom share sheet: a row of equal-width share items, an optional report button and a
 * cancel button. The items and the report button call the listener and then close the sheet, while
 * cancel only closes it. The Builder puts the flags into the arguments Bundle and sets the
 * listener and shareEntity directly on the new fragment in show(). onCreateDialog reads the flags
 * and borrows ActionSheet's button, sizing and bottom-dialog helpers, so both sheets look alike.
 * As in ActionSheet, a sheet recreated from saved state has no listener and closes itself.
 */
package com.brinevik.xyb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brinevik.xyb.entity.ShareEntity;

/**
 * 从底部弹出的分享菜单: 微信好友、朋友圈、QQ、QQ空间, 举报和取消
 */
public class ShareActionSheet extends DialogFragment {
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    private static final String ARG_SHOW_REPORT = "show_report";
    private static final String ARG_CHANGE_INVITE = "change_invite";

    /**
     * Set only in Builder.show() and never saved, so it is null after recreation; every click
     * checks it before calling.
     */
    private OnShareClickListener listener;
    /**
     * 要分享的内容
     */
    private ShareEntity shareEntity;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 系统重建 (如旋转屏幕) 的菜单没有监听, 点了什么也不做, 关掉
        if (savedInstanceState != null) {
            // Same recreation guard as ActionSheet.onCreate.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments the sheet shows the QQ and QQ空间 items and the report button, and
        // outside touches do not close it.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout shareRow = new LinearLayout(context);
        shareRow.setOrientation(LinearLayout.HORIZONTAL);
        // Each item calls its listener method and then dismiss(); the sheet closes even when no
        // listener is set.
        addItem(shareRow, "微信好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The scene code follows the interface doc: 0 here for 微信好友, 1 below for 朋友圈.
                    listener.shareToWeiXin(0);
                }
                dismiss();
            }
        });
        addItem(shareRow, "朋友圈", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.shareToWeiXin(1);
                }
                dismiss();
            }
        });
        // Defaults to false. When set, one 面对面邀请 item replaces both QQ items, so three items take
        // a third of the row each instead of four at a quarter.
        if (args.getBoolean(ARG_CHANGE_INVITE)) {
            // 邀请页面把QQ分享换成面对面邀请
            addItem(shareRow, "面对面邀请", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Uses the same call as the QQ item, shareToQQ(false), so the listener
                        // cannot tell which of the two was tapped.
                        listener.shareToQQ(false);
                    }
                    dismiss();
                }
            });
        } else {
            addItem(shareRow, "QQ", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.shareToQQ(false);
                    }
                    dismiss();
                }
            });
            addItem(shareRow, "QQ空间", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.shareToQQ(true);
                    }
                    dismiss();
                }
            });
        }
        // A fixed 80dp row; the items fill its height through their MATCH_PARENT height.
        root.addView(shareRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ActionSheet.dip2px(context, 80)));

        // Unlike the other flags this defaults to true, so the report button shows unless the
        // Builder stored false.
        if (args.getBoolean(ARG_SHOW_REPORT, true)) {
            TextView report = ActionSheet.createButton(context, "举报", 14);
            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.report();
                    }
                    dismiss();
                }
            });
            root.addView(report, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ActionSheet.dip2px(context, 50)));
        }
        // Cancel only closes the sheet: no listener method reports a cancel, and this class has no
        // dismiss callback.
        TextView cancel = ActionSheet.createButton(context, "取消", 14);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ActionSheet.dip2px(context, 50));
        // A raw 1px gap above cancel, set over this sheet's white root rather than ActionSheet's
        // grey one.
        cancelParams.topMargin = 1;
        root.addView(cancel, cancelParams);

        // Closing on an outside touch again defaults to false.
        return ActionSheet.createBottomDialog(context, root, args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
    }

    private void addItem(LinearLayout row, String title, View.OnClickListener onClickListener) {
        // Takes the context from the row; 14sp like the report and cancel buttons.
        TextView item = ActionSheet.createButton(row.getContext(), title, 14);
        item.setOnClickListener(onClickListener);
        // Zero width with weight 1 splits the row evenly among however many items were added.
        row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * One method per tappable item kind; each is called just before dismiss().
     */
    public interface OnShareClickListener {
        /**
         * @param scene 0微信好友, 1朋友圈
         */
        void shareToWeiXin(int scene);

        /**
         * @param isQzone 是否分享到QQ空间
         */
        void shareToQQ(boolean isQzone);

        void report();
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();
        private OnShareClickListener listener;
        private ShareEntity shareEntity;

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelable);
            return this;
        }

        public Builder bindData(ShareEntity entity) {
            this.shareEntity = entity;
            return this;
        }

        public Builder setShareClickListener(OnShareClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * @param showReport false时不显示举报
         */
        public Builder isHide(boolean showReport) {
            // The flag is stored as given: isHide(true) shows the report button and isHide(false)
            // hides it.
            args.putBoolean(ARG_SHOW_REPORT, showReport);
            return this;
        }

        /**
         * @param changeInvite true时QQ分享换成面对面邀请
         */
        public Builder isChangeInvate(boolean changeInvite) {
            args.putBoolean(ARG_CHANGE_INVITE, changeInvite);
            return this;
        }

        public ShareActionSheet show() {
            ShareActionSheet sheet = new ShareActionSheet();
            sheet.setArguments(args);
            sheet.listener = listener;
            sheet.shareEntity = shareEntity;
            // The listener and entity are set before the commit, so they are in place before any
            // item can be tapped.
            sheet.show(fragmentManager, "ShareActionSheet");
            return sheet;
        }
    }
}
