/*
 * Builds and shows the app's pop-up dialogs for a single Activity context: confirmations, text
 * input, payment choice, pickers, timed status notices, rule lists, promotional images,
 * red-envelope rewards and a customer-service menu. Each show method inflates a layout, wires
 * click listeners that dismiss the dialog and report the user's choice through a Dialogvalue or
 * MateriaCallBack, sizes the window from the screen width captured in the constructor, and shows
 * it only while the Activity is not finishing. Several methods store their dialog in the same
 * field, so a later call replaces the reference an earlier one stored, and Dismiss,
 * getInviteDialog and dismissDilogRedMoney act on whatever that field holds at the time. The
 * loading dialog is the only one built once and reused, and its show and dismiss move onto the UI
 * thread when called from another thread.
 */
package com.brinevik.xyb.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.RedMoneyEntity;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.RuleEntity;
import com.brinevik.xyb.ui.common.MainActivity;
import com.brinevik.xyb.ui.common.MyBaseAdapter;
import com.brinevik.xyb.ui.group.RecommendFragment;
import com.brinevik.xyb.ui.group.VideoActivity;
import com.brinevik.xyb.ui.mall.MallListActivity;
import com.brinevik.xyb.ui.mall.MallShopListActivity;
import com.brinevik.xyb.ui.mall.bean.HttpDialogBean;
import com.brinevik.xyb.ui.me.bean.VipListBean;
import com.brinevik.xyb.ui.svip.adapter.SvipDialogRecyclerAdapter;
import com.brinevik.xyb.ui.svip.bean.FunctionBean;
import com.brinevik.xyb.util.AppUtils;
import com.brinevik.xyb.util.ImageUtil;
import com.brinevik.xyb.web.NewWebActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps one Dialog field per dialog family rather than local variables. Every click listener reads
 * its field at the moment of the tap, so what a button dismisses is whatever that field points to
 * then, not necessarily the dialog whose button was pressed.
 */
public class MyDialog {

    private static final String TAG = "MyDialog";
    private Dialog PayWayDialog;
    private Dialog openSvipDialog;
    /**
     * Shared by six methods: showInviteDialog, showPromptDialog, showPromptDialog_white,
     * showDialogAdressNull, showDialogPostSuccess and showH5Dialog. It also backs getInviteDialog
     * and the last check in Dismiss.
     */
    private Dialog inviteDialog;
    /**
     * Written by showDialogRedMoney(boolean, Dialogvalue) and showNewPeopleRed, and read by
     * dismissDilogRedMoney.
     */
    private Dialog redMoneyDialog;
    private Dialog videoDialog;
    private int screenHeight;

    /**
     * Written by both setEditCheckDialog and setEditPhoneDialog, so only the most recent input
     * sheet is reachable through it, including from Dismiss.
     */
    private Dialog phoneDialog;
    /**
     * Every show path casts this to Activity to check isFinishing, so it must be an Activity
     * instance. Any other Context type throws ClassCastException at that cast, and in the loading
     * methods the exception is caught and only printed.
     */
    private Context mContext;
    /**
     * Shared by showIsSure, showRemindDialog, showMateriaDialog and showShareDialog. All four
     * return early while it is showing, so at most one of them is on screen at a time.
     */
    private Dialog remindDialog;
    private Dialog statusDialog;
    /**
     * Shared by six methods: both showDialogRedMoney overloads that take a response,
     * showDialogRedMoneyByComment, showImgDialog, showContentDialog and showOrderTipsDialog.
     */
    private Dialog redMoneySuccessDialog;
    private Dialog coustomerDialog;
    private Dialog tipsDialog;
    private Dialog updateDialog;
    /**
     * Null until showDialogUpdate runs. After that it points at the bar inside the most recently
     * built update dialog.
     */
    private SeekBar seekBar;
    /**
     * Created lazily on the first showLoadingDialog call and then reused for the lifetime of this
     * object, unlike the other dialogs, which are rebuilt on every call.
     */
    private Dialog loadingDialog;
    /**
     * Screen width in pixels, read once in the constructor and never refreshed, so a rotation
     * after construction leaves dialogs sized for the old orientation. Bottom sheets use it whole;
     * centred cards use four fifths of it.
     */
    private int screenWidth;
    private Dialog shoppingInfo;

    /**
     * Reads the display metrics from the given context before storing it, so a null context throws
     * NullPointerException here and no instance is created.
     */
    public MyDialog(Context mContext) {
        //获取屏幕宽度
        screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        this.mContext = mContext;
    }

    /**
     * Shows the shared loading spinner, creating it on first use. It may be called from any
     * thread: off the main thread, the show call is posted to the Activity's UI thread.
     */
    public void showLoadingDialog() {
        if (mContext == null && (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }
        // Layout, gravity and cancel flags are applied only when the instance is first created.
        // Later calls just show the same object again.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(mContext, R.style.DialogStyle);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.getWindow().setGravity(Gravity.CENTER);
            // Tapping outside or pressing back closes the spinner, so callers cannot assume it
            // stays up until dismissLoadingDialog is called.
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setCancelable(true);
        }
        // Any exception from showing, or from casting a non-Activity context on the background
        // path, is printed and swallowed. The caller then gets no spinner and no error.
        try {
            // Compares the main looper's thread with the current thread. A match means the call is
            // already on the UI thread and can show directly; otherwise the work is handed to
            // runOnUiThread.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                loadingDialog.show();
            } else {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the loading spinner if it exists and is showing; otherwise it does nothing. isShowing
     * is read on the calling thread, and the dismiss itself is posted to the UI thread when the
     * caller is elsewhere.
     */
    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    loadingDialog.dismiss();
                } else {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //***************************************************************
    //************************弹窗操作集合***************************
    //***************************************************************

    /**
     * 是否确定
     *
     * @param text
     * @param cancel
     * @param impl
     */
    public void showIsSure(final String text, boolean cancel, final Dialogvalue impl) {
        // The early return happens when the context is null or a remind dialog is still showing.
        // Otherwise a new dialog is built and replaces the remindDialog reference.
        if (mContext == null || (remindDialog != null && remindDialog.isShowing())) {
            return;
        }
        // Because the guard above refuses to build a new remind dialog while one is showing, the
        // field still refers to this dialog whenever one of its buttons is tapped, so the
        // listeners below dismiss the right window.
        remindDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.dialog_is_sure_layout, null);
        TextView cancel_txt = (TextView) view.findViewById(R.id.dialog_normal_cancle);
        TextView confim_txt = (TextView) view.findViewById(R.id.dialog_normal_confirm);
        TextView text_content = (TextView) view.findViewById(R.id.dialog_normal_text_content);
        // The same text is handed back to ensure on confirm, so one callback can tell which prompt
        // the user accepted.
        text_content.setText(text);
        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal runs before the callback. On the UI thread this clears isShowing at
                // once, so a callback that opens another remind-type dialog is not blocked by the
                // guard.
                remindDialog.dismiss();
                if (impl != null)
                    impl.cancel();
            }
        });
        confim_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                if (impl != null)
                    impl.ensure(text);

            }
        });
        remindDialog.setContentView(view);
        Window dialogWindow = remindDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centred card width is four fifths of the screen; with 1080 pixels, 1080 * 4 = 4320 and
        // 4320 / 5 = 864. Multiplying first keeps integer truncation to a single step.
        lp.width = screenWidth * 4 / 5;
        remindDialog.getWindow().setAttributes(lp);
        remindDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        remindDialog.setCancelable(cancel);//是否可用关闭键返回
        // Skips show when the Activity is finishing. The dialog is still built and stored in the
        // field, but it never appears.
        if (mContext != null && !((Activity) mContext).isFinishing())
            remindDialog.show();
    }

    /**
     * Builds a progress dialog whose SeekBar the caller drives through getSeekBar. The dialog
     * closes itself when progress reaches the maximum, or when the close text is tapped.
     */
    public void showDialogUpdate(boolean cancel) {
        if (mContext == null && (updateDialog != null && updateDialog.isShowing())) {
            return;
        }
        updateDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.dialog_update_layout, null);
        // Overwrites the shared seekBar field, so getSeekBar always returns the bar of the newest
        // update dialog, even if an older one is still on screen.
        seekBar = (SeekBar) view.findViewById(R.id.seekbar_landscape);
        TextView txt_close = (TextView) view.findViewById(R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        // A maximum of 100 makes progress a percentage. ProgressBar clamps larger values, so
        // setProgress(150) is stored as 100.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: the caller calls setProgress(100), this listener receives 100, and the
                // dialog dismisses itself. Values below 100 only move the bar.
                if (progress >= 100) {
                    updateDialog.dismiss();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        updateDialog.setContentView(view);
        Window dialogWindow = updateDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        updateDialog.getWindow().setAttributes(lp);
        updateDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        updateDialog.setCancelable(cancel);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            updateDialog.show();
    }

    /**
     * Returns the SeekBar of the last update dialog built, or null if showDialogUpdate has not run
     * yet.
     */
    public SeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * 带标题的提醒弹窗
     */

    public void showRemindDialog(String title, String content, boolean cancel, final Dialogvalue impl, final Object value) {
        if (mContext == null || (remindDialog != null && remindDialog.isShowing())) {
            return;
        }
        // Builds a new remind dialog only after the guard confirms no remind-type dialog is
        // visible; the old reference is simply replaced.
        remindDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.layout_dialog_normal, null);
        TextView cancel_txt = (TextView) view.findViewById(R.id.dialog_normal_cancle);
        TextView confim_txt = (TextView) view.findViewById(R.id.dialog_normal_confirm);
        TextView text_title = (TextView) view.findViewById(R.id.dialog_normal_text_title);
        TextView text_content = (TextView) view.findViewById(R.id.dialog_normal_text_content);
        View txt_view = view.findViewById(R.id.dialog_normal_view);
        // A null or empty title hides both the title view and the divider under it, leaving a
        // content-only card.
        if (TextUtils.isEmpty(title)) {
            text_title.setVisibility(View.GONE);
            txt_view.setVisibility(View.GONE);

        } else {
            text_title.setText(title);
        }
        text_content.setText(content);
        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                if (impl != null)
                    impl.cancel();
            }
        });
        confim_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                // Confirm hands back the caller's value object unchanged, letting one callback
                // handle several prompts; cancel passes nothing.
                if (impl != null)
                    impl.ensure(value);

            }
        });
        remindDialog.setContentView(view);
        Window dialogWindow = remindDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        remindDialog.getWindow().setAttributes(lp);
        remindDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        remindDialog.setCancelable(cancel);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            remindDialog.show();
    }

    /**
     * Shows a full-width bottom sheet with a free-text field. Send dismisses the sheet and passes
     * the entered text to impl.ensure; cancel only dismisses.
     */
    public void setEditCheckDialog(boolean cancel,
                                   Dialogvalue<String> impl) {
        if (mContext == null && (phoneDialog != null && phoneDialog.isShowing())) {
            return;
        }
        phoneDialog = new Dialog(mContext, R.style.CommondialogstyleEdiText);
        View view = View.inflate(mContext, R.layout.dialog_post_check_layout, null);
        TextView send_txt = (TextView) view.findViewById(R.id.send_text);
        TextView cancel_txt = (TextView) view.findViewById(R.id.cancel_text);
        final EditText content_edit = (EditText) view.findViewById(R.id.content_edit);

        send_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the text is read. The text is passed as-is, with no
                // emptiness check, so ensure can receive an empty string.
                phoneDialog.dismiss();
                if (impl != null)
                    impl.ensure(content_edit.getText().toString());

            }
        });
        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without calling impl.cancel, so callers receive no
                // notice of this path.
                phoneDialog.dismiss();
            }
        });
        phoneDialog.setContentView(view);
        Window dialogWindow = phoneDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width plus bottom gravity and the pop animation style make the dialog look
        // like a bottom sheet instead of a centred card.
        lp.width = screenWidth;
        phoneDialog.getWindow().setAttributes(lp);
        phoneDialog.getWindow().setGravity(Gravity.BOTTOM);
        phoneDialog.getWindow().setWindowAnimations(R.style.dialogstyle_pop);
        phoneDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        phoneDialog.setCancelable(cancel);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            phoneDialog.show();
    }

    /**
     * 初始化修改手机号码的弹窗
     *
     * @param content
     * @param flag
     */

    public void setEditPhoneDialog(String title, String btntext, String sendtext, String hinttext,
                                   final String content, boolean flag, final Dialogvalue<String> impl) {

        if (mContext == null && (phoneDialog != null && phoneDialog.isShowing())) {
            return;
        }
        // Builds an input sheet titled with title, with hinttext as the hint and sendtext as the
        // send button label.
        phoneDialog = new Dialog(mContext, R.style.CommondialogstyleEdiText);
        View view = View.inflate(mContext, R.layout.dialog_show_edit_phone, null);
        final TextView text_title = (TextView) view.findViewById(R.id.dialog_phone_text_title);
        TextView text_send = (TextView) view.findViewById(R.id.dialog_phone_text_send);
        TextView text_cancle = (TextView) view.findViewById(R.id.dialog_phone_text_cancle);
        final EditText phone = (EditText) view.findViewById(R.id.dialog_phone_edit_phone);
        text_title.setText(title);
        phone.setHint(hinttext);
        text_send.setText(sendtext);
        // Prefills the field only for non-empty content, so the hint stays visible when there is
        // nothing to edit.
        if (!TextUtils.isEmpty(content))
            phone.setText(content);
        text_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.dismiss();
            }
        });
        text_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole send action depends on impl: with a null callback, tapping send does
                // nothing and the sheet stays open.
                if (impl != null) {
                    // Empty input keeps the sheet open and shows a toast. Non-empty input
                    // dismisses first, then reports the text. Example: "" triggers the toast,
                    // while "5" closes the sheet and calls ensure("5").
                    if (!TextUtils.isEmpty(phone.getText().toString())) {
                        phoneDialog.dismiss();
                        impl.ensure(phone.getText().toString());

                    } else {
                        Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        phoneDialog.setContentView(view);
        Window dialogWindow = phoneDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth;
        phoneDialog.getWindow().setAttributes(lp);
        phoneDialog.getWindow().setGravity(Gravity.BOTTOM);
        // flag governs both outside-tap and back-button dismissal, just as cancel does in the
        // other methods.
        phoneDialog.setCanceledOnTouchOutside(flag);// 点击Dialog其它地方是否消失
        phoneDialog.setCancelable(flag);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            phoneDialog.show();
    }

    /**
     * 选择微信/支付宝支付弹窗
     *
     * @param cancel
     * @param price
     * @param impl
     */
    public void choosePayWayDialog(boolean cancel, final String price, final Dialogvalue<String> impl) {
        if (mContext == null && (PayWayDialog != null && PayWayDialog.isShowing())) {
            return;
        }
        // Rebuilt on every call; only the newest sheet is reachable through PayWayDialog.
        PayWayDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.payway_layout, null);
        TextView textView_wechat = (TextView) view.findViewById(R.id.mall_order_wechat);
        TextView textView_ali = (TextView) view.findViewById(R.id.mall_order_ali);
        TextView txt_totalPrice = (TextView) view.findViewById(R.id.txt_totalPrice);
        // The total line is filled and made visible only for a non-empty price. Example: "99.00"
        // displays as "￥99.00". Otherwise the view keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(price)) {
            txt_totalPrice.setVisibility(View.VISIBLE);
            txt_totalPrice.setText("￥" + price);
        }
        textView_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two rows report fixed codes: the first row sends "2" and the second sends
                // "1". The sheet closes before the callback runs, and cancel is never called here.
                PayWayDialog.dismiss();
                if (impl != null)
                    impl.ensure("2");
            }
        });
        textView_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayWayDialog.dismiss();
                if (impl != null)
                    impl.ensure("1");
            }
        });
        PayWayDialog.setContentView(view);
        Window dialogWindow = PayWayDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth;
        PayWayDialog.getWindow().setAttributes(lp);
        PayWayDialog.getWindow().setGravity(Gravity.BOTTOM);
        PayWayDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        PayWayDialog.setCancelable(cancel);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            PayWayDialog.show();
    }

    /**
     * 弹窗
     *
     * @param title
     */
    public void showMateriaDialog(String title, String content, String prompt, int titlecolor, int contentcolor,
                                  int cancelColor, int confimColor, int promptColor,
                                  String cancel, String confim, boolean cancelShow, final MateriaCallBack impl) {

        if (mContext == null || (remindDialog != null && remindDialog.isShowing())) {
            return;
        }
        // Unlike most methods, this one bails out whenever any remind-type dialog is already
        // visible, and only then replaces the field.
        remindDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.layout_dialog_tesu, null);
        TextView cancel_txt = (TextView) view.findViewById(R.id.dialog_normal_cancle);
        TextView confim_txt = (TextView) view.findViewById(R.id.dialog_normal_confirm);
        TextView text_title = (TextView) view.findViewById(R.id.dialog_normal_text_title);
        TextView text_content = (TextView) view.findViewById(R.id.dialog_normal_text_content);
        TextView text_prompt = (TextView) view.findViewById(R.id.dialog_normal_text_prompt);
        View txt_view = view.findViewById(R.id.dialog_normal_view);
        View txt_view1 = view.findViewById(R.id.dialog_normal_view1);
        // An empty title hides the title view and its divider. A non-empty title gets titlecolor
        // applied first, when that value is non-zero.
        if (TextUtils.isEmpty(title)) {
            text_title.setVisibility(View.GONE);
            txt_view.setVisibility(View.GONE);
        } else {
            // All colour arguments are colour resource ids passed to getColor, not ARGB values.
            // Zero means keep the layout's own colour.
            if (titlecolor != 0)
                text_title.setTextColor(mContext.getResources().getColor(titlecolor));
            text_title.setText(title);
        }
        // The prompt line is hidden when empty. Otherwise promptColor is resolved without a zero
        // check, so it must be a valid resource id whenever a prompt is given.
        if (TextUtils.isEmpty(prompt)) {
            text_prompt.setVisibility(View.GONE);
        } else {
            text_prompt.setText(prompt);
            text_prompt.setTextColor(mContext.getResources().getColor(promptColor));
        }
        text_content.setText(content);
        if (contentcolor != 0)
            text_content.setTextColor(mContext.getResources().getColor(contentcolor));
        if (cancelColor != 0)
            cancel_txt.setTextColor(mContext.getResources().getColor(cancelColor));
        // Hiding either button also hides the shared divider txt_view1, so a single remaining
        // button shows no stray separator.
        if (TextUtils.isEmpty(cancel)) {
            cancel_txt.setVisibility(View.GONE);
            txt_view1.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(confim)) {
            confim_txt.setVisibility(View.GONE);
            txt_view1.setVisibility(View.GONE);
        } else {
            confim_txt.setText(confim);
        }
        if (confimColor != 0)
            confim_txt.setTextColor(mContext.getResources().getColor(confimColor));
        // The prompt text acts as a third button: it dismisses the dialog and calls impl.prompt,
        // which is why this method takes a MateriaCallBack rather than a plain Dialogvalue.
        text_prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                if (impl != null)
                    impl.prompt();
            }
        });
        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                if (impl != null)
                    impl.cancel();
            }
        });
        confim_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                // Confirm always passes null, since this dialog carries no value back.
                if (impl != null)
                    impl.ensure(null);
            }
        });
        remindDialog.setContentView(view);
        Window dialogWindow = remindDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        remindDialog.getWindow().setAttributes(lp);
        // cancelShow governs outside-tap and back-button dismissal, not whether the cancel button
        // is visible.
        remindDialog.setCanceledOnTouchOutside(cancelShow);// 点击Dialog其它地方是否消失
        remindDialog.setCancelable(cancelShow);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            remindDialog.show();
    }

    /**
     * Opens a bottom wheel picker over list using the context argument rather than mContext. Only
     * the first wheel is used: the selection is either reported to onclik or written into txtAge.
     */
    public void ShowPickerView(Context context, TextView txtAge, final List<String> list, final Dialogvalue<String> onclik) {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = list.get(options1);
                // With a callback, txtAge's text is left alone and the callback decides what to
                // show. Without one, the chosen string is written straight into the view.
                if (onclik != null)
                    onclik.ensure(tx);
                else
                    txtAge.setText(tx);
                // The tag is set in both cases to the boxed index. Example: list ["18","19","20"]
                // with the third row chosen gives options1 = 2, tx = "20", and tag 2.
                txtAge.setTag(options1);
            }
        }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) // 设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pickerView.setPicker(list);
        // Shows only when the passed context is an Activity that is not finishing. As elsewhere, a
        // non-Activity context throws at the cast.
        if (context != null && !((Activity) context).isFinishing()) {
            pickerView.show();//弹出底部选择器
        }
    }


    /**
     * 底部左右两个选项的分享弹窗
     *
     * @param title
     * @param cancel
     * @param impl
     */
    public void showShareDialog(String title, String text1, int img1, String text2,
                                int img2, boolean cancel, final Dialogvalue impl) {
        if (mContext == null || (remindDialog != null && remindDialog.isShowing())) {
            return;
        }
        remindDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.layout_dialog_share, null);
        LinearLayout linearLayout_left = (LinearLayout) view.findViewById(R.id.dialog_share_left);
        LinearLayout linearLayout_right = (LinearLayout) view.findViewById(R.id.dialog_share_right);
        ImageView img_left = (ImageView) view.findViewById(R.id.dialog_share_left_img);
        ImageView img_right = (ImageView) view.findViewById(R.id.dialog_share_right_img);
        TextView txt_left = (TextView) view.findViewById(R.id.dialog_share_left_text);
        TextView txt_right = (TextView) view.findViewById(R.id.dialog_share_right_text);
        TextView txt_title = (TextView) view.findViewById(R.id.dialog_share_title);
        // An empty title hides the title view entirely rather than leaving a blank header.
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
        } else {
            txt_title.setVisibility(View.GONE);
        }
        // The arguments are placed in reverse: the left option shows text2 and img2 and reports
        // ensure(null), while the right option shows text1 and img1 and reports cancel.
        img_left.setImageResource(img2);
        txt_left.setText(text2);
        img_right.setImageResource(img1);
        txt_right.setText(text1);
        linearLayout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                if (impl != null)
                    impl.ensure(null);
            }
        });
        linearLayout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                if (impl != null)
                    impl.cancel();
            }
        });
        remindDialog.setContentView(view);
        Window dialogWindow = remindDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width and bottom gravity make this a bottom sheet, unlike the other three methods
        // that share remindDialog.
        lp.width = screenWidth;
        remindDialog.getWindow().setAttributes(lp);
        remindDialog.getWindow().setGravity(Gravity.BOTTOM);
        remindDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        remindDialog.setCancelable(cancel);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            remindDialog.show();
    }

    /**
     * Shows a brief notice with an icon and text, then removes it after two seconds on a Timer. It
     * has no buttons; cancel only controls outside-tap and back dismissal.
     */
    public void showStatusDialog(String text, int img, boolean cancel) {
        if (mContext == null && (statusDialog != null && statusDialog.isShowing())) {
            return;
        }
        statusDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.status_layout, null);
        ImageView img_succes = (ImageView) view.findViewById(R.id.img_succes);
        TextView txt_content = (TextView) view.findViewById(R.id.txt_send_succes);
        // Passing -1 keeps the layout's default icon; any other value is treated as a drawable
        // resource id.
        if (img != -1)
            img_succes.setImageResource(img);
        txt_content.setText(text);
        statusDialog.setContentView(view);
        Window dialogWindow = statusDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        statusDialog.getWindow().setAttributes(lp);
        statusDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        statusDialog.setCancelable(cancel);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            statusDialog.show();
        // The timer is scheduled only if show actually ran. When the Activity was finishing,
        // nothing is displayed and no timer starts.
        if (statusDialog.isShowing()) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    statusDialog.dismiss();
                    // Cancelling the Timer after its single task ends its background thread
                    // instead of leaving it idle.
                    timer.cancel();
                }
            }, 2000);
        }
    }

    /**
     * 福利活动的弹窗规则
     *
     * @param cancel
     */
    public void showInviteDialog(boolean cancel, final ArrayList<RuleEntity> list) {
        if (mContext == null && (inviteDialog != null && inviteDialog.isShowing())) {
            return;
        }
        inviteDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.dialog_inviite_layout, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_content);
        TextView txt_close = (TextView) view.findViewById(R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteDialog.dismiss();
            }
        });
        // Fills the dialog's list with one row per RuleEntity. Each row's text comes from
        // list.get(position).getContent(), read from the captured list rather than the item
        // argument.
        listView.setAdapter(new MyBaseAdapter(mContext, list, R.layout.item_rule_layout) {
            @Override
            public void convert(ViewHolder viewHolder, Object item, int position, int itemViewType) {
                TextView textView = (TextView) viewHolder.findViewById(R.id.item_content);
                textView.setText(list.get(position).getContent());
            }
        });
        inviteDialog.setContentView(view);
        Window dialogWindow = inviteDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Four fifths of screen width, as with the other centred cards.
        lp.width = screenWidth * 4 / 5;
        inviteDialog.getWindow().setAttributes(lp);
        inviteDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        inviteDialog.setCancelable(cancel);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            inviteDialog.show();
    }

    /**
     * 跳转视频页面
     */
    public void showVideoDialog() {
        if (mContext == null && (videoDialog != null && videoDialog.isShowing())) {
            return;
        }
        videoDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.layout_dialog_video, null);
        LinearLayout left_txt = (LinearLayout) view.findViewById(R.id.dialog_left);
        LinearLayout right_txt = (LinearLayout) view.findViewById(R.id.dialog_right);
        TextView cancle_txt = (TextView) view.findViewById(R.id.dialog_cancle);
        left_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                videoDialog.dismiss();
                // The left option closes the sheet and opens VideoActivity with an empty province
                // extra.
                mContext.startActivity(new Intent(mContext, VideoActivity.class).putExtra("province", ""));
            }
        });
        right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                videoDialog.dismiss();
                mContext.startActivity(new Intent(mContext, RecommendFragment.class).putExtra("province", ""));
            }
        });
        cancle_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoDialog.dismiss();

            }
        });
        videoDialog.setContentView(view);
        Window dialogWindow = videoDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth;
        videoDialog.getWindow().setAttributes(lp);
        videoDialog.getWindow().setGravity(Gravity.BOTTOM);
        videoDialog.getWindow().setWindowAnimations(R.style.dialogstyle_pop);
        // Always dismissible by outside tap or back button. Unlike most methods, this one takes no
        // cancel argument.
        videoDialog.setCanceledOnTouchOutside(true);// 点击Dialog其它地方是否消失
        videoDialog.setCancelable(true);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            videoDialog.show();
    }

    /**
     * Shows a title and message card in the invite slot. Tapping the message text is the only
     * in-dialog way to close it, and no callback is reported.
     */
    public void showPromptDialog(String title, String content, boolean cancel) {
        if (mContext == null && (inviteDialog != null && inviteDialog.isShowing())) {
            return;
        }
        inviteDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.dialog_tishi, null);
        TextView txt_content = (TextView) view.findViewById(R.id.complete_txt);
        TextView txt_title = (TextView) view.findViewById(R.id.title);
        txt_content.setText(content);
        txt_title.setText(title);
        txt_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteDialog.dismiss();
            }
        });
        inviteDialog.setContentView(view);
        Window dialogWindow = inviteDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        inviteDialog.getWindow().setAttributes(lp);
        inviteDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        inviteDialog.setCancelable(cancel);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            inviteDialog.show();
    }

    /**
     * Shows a title, a message and one button labelled with txt. The button dismisses the card and
     * calls onclik.ensure with an empty string, since there is no value to return.
     */
    public void showPromptDialog_white(String title, String content, String txt, boolean cancel,
                                       final Dialogvalue<String> onclik) {
        if (mContext == null && (inviteDialog != null && inviteDialog.isShowing())) {
            return;
        }
        inviteDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.dialog_white_tishi, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        TextView txt_content = (TextView) view.findViewById(R.id.txt_content);
        TextView complete_txt = (TextView) view.findViewById(R.id.complete_txt);
        txt_title.setText(title);
        txt_content.setText(content);
        complete_txt.setText(txt);
        complete_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteDialog.dismiss();
                if (onclik != null)
                    onclik.ensure("");
            }
        });
        inviteDialog.setContentView(view);
        Window dialogWindow = inviteDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        inviteDialog.getWindow().setAttributes(lp);
        inviteDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        inviteDialog.setCancelable(cancel);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            inviteDialog.show();
    }

    /**
     * Shows a fixed notice from its layout with no arguments. It closes on the img_know tap, an
     * outside tap or the back button.
     */
    public void showDialogAdressNull() {
        if (mContext == null && (inviteDialog != null && inviteDialog.isShowing())) {
            return;
        }
        inviteDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.adress_null_layout, null);
        ImageView img_know = (ImageView) view.findViewById(R.id.img_know);
        img_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteDialog.dismiss();
            }
        });
        inviteDialog.setContentView(view);
        Window dialogWindow = inviteDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        inviteDialog.getWindow().setAttributes(lp);
        inviteDialog.setCanceledOnTouchOutside(true);// 点击Dialog其它地方是否消失
        inviteDialog.setCancelable(true);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            inviteDialog.show();
    }

    /**
     * Shows a fixed success card that closes when imageView3 is tapped; cancel decides whether
     * outside taps and back also close it.
     */
    public void showDialogPostSuccess(boolean cancel) {
        if (mContext == null && (inviteDialog != null && inviteDialog.isShowing())) {
            return;
        }
        inviteDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.send_post_success_layout, null);
        ImageView img_know = (ImageView) view.findViewById(R.id.imageView3);
        img_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteDialog.dismiss();
            }
        });
        inviteDialog.setContentView(view);
        Window dialogWindow = inviteDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        inviteDialog.getWindow().setAttributes(lp);
        inviteDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        inviteDialog.setCancelable(cancel);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            inviteDialog.show();
    }

    /**
     * Lists FunctionBean entries in a two-column grid under title. The open action dismisses and
     * calls onclik.ensure with an empty string; the delete icon just dismisses.
     */
    public void OpenSvipDialog(String title, List<FunctionBean> functionBeans, boolean cancel,
                               final Dialogvalue<String> onclik) {
        if (mContext == null && (openSvipDialog != null && openSvipDialog.isShowing())) {
            return;
        }
        openSvipDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.dialog_svip_layout, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycle);
        TextView txt_toOpen = (TextView) view.findViewById(R.id.txt_toOpen);
        ImageView img_delete = (ImageView) view.findViewById(R.id.img_delete);
        txt_title.setText(title);
        txt_toOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSvipDialog.dismiss();
                if (onclik != null) {
                    onclik.ensure("");
                }
            }
        });
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSvipDialog.dismiss();
            }
        });
        // Two spans per row, so the entries fill the grid left to right in pairs.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(new SvipDialogRecyclerAdapter(functionBeans, mContext));

        openSvipDialog.setContentView(view);
        Window dialogWindow = openSvipDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;

        openSvipDialog.getWindow().setAttributes(lp);
        openSvipDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        // Centre gravity with the pop animation, unlike the bottom sheets that use the same
        // animation style.
        openSvipDialog.getWindow().setGravity(Gravity.CENTER);
        openSvipDialog.getWindow().setWindowAnimations(R.style.dialogstyle_pop);
        openSvipDialog.setCancelable(cancel);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            openSvipDialog.show();


    }

    /**
     * Returns whatever dialog the six invite-slot methods stored last, which may be null, hidden,
     * or never shown.
     */
    public Dialog getInviteDialog() {
        return inviteDialog;
    }

    /**
     * Shows a full-width image popup whose tap navigates according to httpDialogBean's jump type.
     * Nothing is shown unless the picture URL is non-empty and AppUtils.getShowDialog accepts the
     * bean's key and times.
     */
    public void showH5Dialog(HttpDialogBean httpDialogBean) {
        if (mContext == null && (inviteDialog != null && inviteDialog.isShowing())) {
            return;
        }
        // The field is reassigned before the condition below is checked. When the condition fails,
        // getInviteDialog returns this fresh, never-shown dialog.
        inviteDialog = new Dialog(mContext, R.style.Commondialogstyle);
        if (!TextUtils.isEmpty(httpDialogBean.getPic()) && AppUtils.getShowDialog(httpDialogBean.getKey(), httpDialogBean.getTimes())) {
            View view = View.inflate(mContext, R.layout.dialog_show_img, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            Log.d("TAG", "showH5Dialog() returned: ");
            ImageUtil.loadImage(mContext, httpDialogBean.getPic(), imageView);
            // With outside taps and back disabled further down, the black view and the jump types
            // handled in the switch are the only ways to close this popup.
            view.findViewById(R.id.black).setOnClickListener(v -> {
                inviteDialog.dismiss();
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Switching on a null String throws NullPointerException, so the bean must
                    // carry a jump type. Any value other than the five cases below does nothing
                    // and leaves the popup open.
                    switch (httpDialogBean.getJumpType()) {
                        case "2":
                            // Type "2" hands the whole bean to the opened screen as a sticky
                            // EventBus event, and only when jumpTo is non-empty. The popup closes
                            // in either case.
                            if (!TextUtils.isEmpty(httpDialogBean.getJumpTo())) {
                                EventBus.getDefault().postSticky(httpDialogBean);
                                mContext.startActivity(new Intent(mContext, NewWebActivity.class));
                            }
                            inviteDialog.dismiss();
                            break;
                        case "8":
                            // Type "8" opens MainActivity with tab_index 1.
                            mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("tab_index", 1));
                            inviteDialog.dismiss();
                            break;
                        case "9":
                            // Types "9" and "10" both open MallListActivity with jumpTo as
                            // type_id; only "9" adds is_one = true.
                            mContext.startActivity(new Intent(mContext, MallListActivity.class)
                                    .putExtra("type_id", httpDialogBean.getJumpTo())
                                    .putExtra("is_one", true));
                            inviteDialog.dismiss();
                            break;
                        case "10":
                            mContext.startActivity(new Intent(mContext, MallListActivity.class)
                                    .putExtra("type_id", httpDialogBean.getJumpTo()));
                            inviteDialog.dismiss();
                            break;
                        case "11":
                            // Type "11" opens MallShopListActivity with jumpTo as type_id.
                            mContext.startActivity(new Intent(mContext, MallShopListActivity.class)
                                    .putExtra("type_id", httpDialogBean.getJumpTo()));
                            inviteDialog.dismiss();
                            break;


                    }


                }
            });
            inviteDialog.setContentView(view);
            Window dialogWindow = inviteDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = screenWidth;
            inviteDialog.setCanceledOnTouchOutside(false);// 点击Dialog其它地方是否消失
            inviteDialog.setCancelable(false);//是否可用关闭键返回
            inviteDialog.getWindow().setAttributes(lp);
            inviteDialog.getWindow().setGravity(Gravity.CENTER);
            if (mContext != null && !((Activity) mContext).isFinishing())
                inviteDialog.show();
        }
    }
    //***************************************************************
    //*******************红包集合*****************************
    //***************************************************************

    public void showDialogRedMoney(boolean cancel, final Dialogvalue sureOnclik) {
        if (mContext == null && (redMoneyDialog != null && redMoneyDialog.isShowing())) {
            return;
        }
        redMoneyDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.red_money_layout, null);
        ImageView img_receive = (ImageView) view.findViewById(R.id.img_receive);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView5);
        img_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receive reports ensure(null) but leaves the dialog open. The caller closes it
                // with dismissDilogRedMoney once it has handled the result.
                if (sureOnclik != null)
                    sureOnclik.ensure(null);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The second image closes the dialog without any callback.
                redMoneyDialog.dismiss();
            }
        });
        redMoneyDialog.setContentView(view);
        Window dialogWindow = redMoneyDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        redMoneyDialog.getWindow().setAttributes(lp);
        redMoneyDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        redMoneyDialog.setCancelable(cancel);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            redMoneyDialog.show();
    }

    /**
     * Shows a reward card that cannot be dismissed by outside tap or back. The close icon reports
     * cancel and the card body reports ensure(bean); both then dismiss.
     */
    public void showNewPeopleRed(HttpDialogBean bean, final Dialogvalue<HttpDialogBean> sureOnclik) {
        if (mContext == null && (redMoneyDialog != null && redMoneyDialog.isShowing())) {
            return;
        }
        redMoneyDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.dialog_new_peoper, null);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.lin);
        ImageView imageView1 = (ImageView) view.findViewById(R.id.close);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, so it sees the dialog still showing and
                // still stored in redMoneyDialog.
                sureOnclik.cancel();
                redMoneyDialog.dismiss();
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureOnclik.ensure(bean);
                redMoneyDialog.dismiss();
            }
        });
        redMoneyDialog.setContentView(view);
        Window dialogWindow = redMoneyDialog.getWindow();
        // No width is set here, unlike most cards, so the window keeps the width from its style
        // and layout.
        dialogWindow.setGravity(Gravity.CENTER);

        redMoneyDialog.setCanceledOnTouchOutside(false);// 点击Dialog其它地方是否消失
        redMoneyDialog.setCancelable(false);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            redMoneyDialog.show();
    }

    /**
     * Closes whichever dialog redMoneyDialog holds, if it is showing. It pairs with
     * showDialogRedMoney(boolean, Dialogvalue), whose receive button does not close itself.
     */
    public void dismissDilogRedMoney() {
        if (redMoneyDialog != null && redMoneyDialog.isShowing()) {
            redMoneyDialog.dismiss();
        }
    }

    /**
     * Displays a reward result: the entity's content is shown as the main text and its desc as the
     * remark. The confirm image closes it with no callback.
     */
    public void showDialogRedMoney(boolean cancel, RedMoneyEntity response) {
        if (mContext == null && (redMoneySuccessDialog != null && redMoneySuccessDialog.isShowing())) {
            return;
        }
        redMoneySuccessDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.red_money_success_layout, null);
        ImageView img_sure = (ImageView) view.findViewById(R.id.img_sure);
        TextView txt_content = (TextView) view.findViewById(R.id.txt_content);
        TextView txt_remark = (TextView) view.findViewById(R.id.txt_remark);
        txt_content.setText(response.getContent());
        txt_remark.setText(response.getDesc());
        img_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redMoneySuccessDialog.dismiss();
            }
        });
        redMoneySuccessDialog.setContentView(view);
        Window dialogWindow = redMoneySuccessDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        redMoneySuccessDialog.getWindow().setAttributes(lp);
        redMoneySuccessDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        redMoneySuccessDialog.setCancelable(cancel);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            redMoneySuccessDialog.show();
    }

    /**
     * Same reward result card, except the confirm image first reports the response object to
     * sureOnclik and then dismisses.
     */
    public void showDialogRedMoney(boolean cancel, final ResultEntity response, final Dialogvalue<ResultEntity> sureOnclik) {
        if (mContext == null && (redMoneySuccessDialog != null && redMoneySuccessDialog.isShowing())) {
            return;
        }
        redMoneySuccessDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.red_money_success_layout, null);
        ImageView img_sure = (ImageView) view.findViewById(R.id.img_sure);
        TextView txt_content = (TextView) view.findViewById(R.id.txt_content);
        TextView txt_remark = (TextView) view.findViewById(R.id.txt_remark);
        txt_content.setText(response.getContent());
        txt_remark.setText(response.getDesc());
        img_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed here; the dialog still closes on tap.
                if (sureOnclik != null)
                    sureOnclik.ensure(response);
                redMoneySuccessDialog.dismiss();
            }
        });
        redMoneySuccessDialog.setContentView(view);
        Window dialogWindow = redMoneySuccessDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        redMoneySuccessDialog.getWindow().setAttributes(lp);
        redMoneySuccessDialog.setCanceledOnTouchOutside(cancel);// 点击Dialog其它地方是否消失
        redMoneySuccessDialog.setCancelable(cancel);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            redMoneySuccessDialog.show();
    }

    /**
     * Offers a reward tied to a comment id, with outside-tap and back disabled. Receive reports
     * ensure(commentId); the other image reports cancel. Both then dismiss.
     */
    public void showDialogRedMoneyByComment(final String commentId, final Dialogvalue<String> sureOnclik) {
        if (mContext == null && (redMoneySuccessDialog != null && redMoneySuccessDialog.isShowing())) {
            return;
        }
        redMoneySuccessDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.red_money_layout1, null);
        ImageView img_receive = (ImageView) view.findViewById(R.id.img_receive);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView5);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sureOnclik.cancel();
                redMoneySuccessDialog.dismiss();
            }
        });
        img_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id passed in is returned untouched, letting the caller match the claim to
                // the comment it came from.
                sureOnclik.ensure(commentId);
                redMoneySuccessDialog.dismiss();
            }
        });
        redMoneySuccessDialog.setContentView(view);
        Window dialogWindow = redMoneySuccessDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        redMoneySuccessDialog.getWindow().setAttributes(lp);
        redMoneySuccessDialog.setCanceledOnTouchOutside(false);// 点击Dialog其它地方是否消失
        redMoneySuccessDialog.setCancelable(false);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            redMoneySuccessDialog.show();
    }

    /**
     * Shows a drawable resource full-card; any tap on the image, outside it, or on back closes it.
     */
    public void showImgDialog(int img) {
        if (mContext == null && (redMoneySuccessDialog != null && redMoneySuccessDialog.isShowing())) {
            return;
        }
        redMoneySuccessDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.dialog_img, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        imageView.setImageResource(img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redMoneySuccessDialog.dismiss();
            }
        });
        redMoneySuccessDialog.setContentView(view);
        Window dialogWindow = redMoneySuccessDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        redMoneySuccessDialog.getWindow().setAttributes(lp);
        redMoneySuccessDialog.setCanceledOnTouchOutside(true);// 点击Dialog其它地方是否消失
        redMoneySuccessDialog.setCancelable(true);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            redMoneySuccessDialog.show();
    }

    /**
     * Shows a membership entry's name and description in a scrolling card that closes only through
     * the sure image.
     */
    public void showContentDialog(VipListBean bean) {
        if (mContext == null && (redMoneySuccessDialog != null && redMoneySuccessDialog.isShowing())) {
            return;
        }
        redMoneySuccessDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.dialog_member_prompt, null);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        TextView tvDec = (TextView) view.findViewById(R.id.dec);
        ImageView imgSure = (ImageView) view.findViewById(R.id.sure);
        TextView tv_title = (TextView) view.findViewById(R.id.title);

        tv_title.setText(bean.getName());
        // The description is parsed as HTML, so tags in the bean's text render as styling instead
        // of appearing literally.
        tvDec.setText(Html.fromHtml(bean.getDesc()));
        // The scrolling movement method lets long text scroll inside the TextView without a
        // ScrollView wrapper.
        tvDec.setMovementMethod(ScrollingMovementMethod.getInstance());
        redMoneySuccessDialog.setContentView(view);
        imgSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redMoneySuccessDialog.dismiss();
            }
        });
        Window dialogWindow = redMoneySuccessDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        redMoneySuccessDialog.getWindow().setAttributes(lp);
        // Outside taps and back are disabled, leaving the sure image as the only way to close.
        redMoneySuccessDialog.setCanceledOnTouchOutside(false);// 点击Dialog其它地方是否消失
        redMoneySuccessDialog.setCancelable(false);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            redMoneySuccessDialog.show();
    }

    /**
     * Uses the same layout and behaviour as showContentDialog, but takes plain strings, and the
     * content is shown without HTML parsing.
     */
    public void showOrderTipsDialog(String title, String content) {
        if (mContext == null && (redMoneySuccessDialog != null && redMoneySuccessDialog.isShowing())) {
            return;
        }
        redMoneySuccessDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.dialog_member_prompt, null);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        TextView tvDec = (TextView) view.findViewById(R.id.dec);
        ImageView imgSure = (ImageView) view.findViewById(R.id.sure);
        TextView tv_title = (TextView) view.findViewById(R.id.title);

        tv_title.setText(title);
        tvDec.setText(content);
        tvDec.setMovementMethod(ScrollingMovementMethod.getInstance());
        redMoneySuccessDialog.setContentView(view);
        imgSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redMoneySuccessDialog.dismiss();
            }
        });
        Window dialogWindow = redMoneySuccessDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        redMoneySuccessDialog.getWindow().setAttributes(lp);
        redMoneySuccessDialog.setCanceledOnTouchOutside(false);// 点击Dialog其它地方是否消失
        redMoneySuccessDialog.setCancelable(false);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            redMoneySuccessDialog.show();
    }

    /**
     * Shows a bottom card with an HTML message, a back button and a continue button. Back only
     * dismisses; continue calls Onclik.ensure(null) and then dismisses.
     */
    public void showTipsDialog(String title, String content, final Dialogvalue<HttpDialogBean> Onclik) {
        if (mContext == null && (tipsDialog != null && tipsDialog.isShowing())) {
            return;
        }
        tipsDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.dialog_tips_layout, null);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        TextView tv_content = (TextView) view.findViewById(R.id.txt_content);
        TextView tvContinue = (TextView) view.findViewById(R.id.txt_continue);
        TextView tvBack = (TextView) view.findViewById(R.id.txt_back);
        txt_title.setText(title);
        tv_content.setText(Html.fromHtml(content));
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
            }
        });
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, and no value is passed back.
                Onclik.ensure(null);
                tipsDialog.dismiss();
            }
        });
        tipsDialog.setContentView(view);
        Window dialogWindow = tipsDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        tipsDialog.getWindow().setAttributes(lp);
        tipsDialog.setCanceledOnTouchOutside(false);// 点击Dialog其它地方是否消失
        tipsDialog.setCancelable(false);//是否可用关闭键返回
        // Bottom gravity applied to a four-fifths-width window makes a narrower bottom card than
        // the full-width sheets.
        tipsDialog.getWindow().setGravity(Gravity.BOTTOM);
        if (mContext != null && !((Activity) mContext).isFinishing())
            tipsDialog.show();
    }

    /**
     * Shows four topic buttons plus a close text. Each topic button opens a customer chat with its
     * own topic label and service id.
     */
    public void showCoustomerDialog() {
        if (mContext == null && (coustomerDialog != null && coustomerDialog.isShowing())) {
            return;
        }
        coustomerDialog = new Dialog(mContext, R.style.Commondialogstyle);
        View view = View.inflate(mContext, R.layout.dialog_customer_layout, null);
        ImageView img_send = (ImageView) view.findViewById(R.id.img_send);
        ImageView img_goods = (ImageView) view.findViewById(R.id.img_goods);
        ImageView img_after = (ImageView) view.findViewById(R.id.img_after);
        ImageView img_other = (ImageView) view.findViewById(R.id.img_other);
        TextView txt_dismiss = (TextView) view.findViewById(R.id.txt_dismiss);
        img_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each topic button acts only when AppUtils.toNotLogin returns true. It opens the
                // chat and then dismisses; otherwise the menu stays open.
                if (AppUtils.toNotLogin(mContext)) {
                    AppUtils.toRongCustomerIM(mContext, "发货或物流咨询", "YOUR_CUSTOMER_SERVICE_ID");
                    coustomerDialog.dismiss();
                }

            }
        });
        img_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.toNotLogin(mContext)) {
                    AppUtils.toRongCustomerIM(mContext, "售后或退换咨询", "YOUR_CUSTOMER_SERVICE_ID");
                    coustomerDialog.dismiss();
                }
            }
        });
        img_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.toNotLogin(mContext)) {
                    AppUtils.toRongCustomerIM(mContext, "产品购买或使用咨询", "YOUR_PRODUCT_SERVICE_ID");
                    coustomerDialog.dismiss();
                }
            }
        });
        img_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.toNotLogin(mContext)) {
                    AppUtils.toRongCustomerIM(mContext, "活动或其它咨询", "YOUR_CUSTOMER_SERVICE_ID");
                    coustomerDialog.dismiss();
                }
            }
        });
        txt_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coustomerDialog.dismiss();
            }
        });
        coustomerDialog.setContentView(view);
        Window dialogWindow = coustomerDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = screenWidth * 4 / 5;
        coustomerDialog.getWindow().setAttributes(lp);
        coustomerDialog.setCanceledOnTouchOutside(true);// 点击Dialog其它地方是否消失
        coustomerDialog.setCancelable(true);//是否可用关闭键返回
        if (mContext != null && !((Activity) mContext).isFinishing())
            coustomerDialog.show();
    }

    /**
     * Closes up to five dialogs: remind, loading, phone, status and invite. The pay, svip, video,
     * update, red money, red money success, tips and customer dialogs are left as they are.
     */
    public void Dismiss() {
        if (remindDialog != null && remindDialog.isShowing()) {
            remindDialog.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (phoneDialog != null && phoneDialog.isShowing()) {
            phoneDialog.dismiss();
        }
        if (statusDialog != null && statusDialog.isShowing()) {
            statusDialog.dismiss();
        }
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
        }
    }


    interface AddCarData {
        void enable(String userId, String commId);

    }

    /**
     * Result callback used by most dialogs: ensure carries the chosen value, and cancel signals
     * the negative button where a method wires one.
     */
    public interface Dialogvalue<T> {
        void cancel();

        /**
         * The argument depends on the method: the confirmed text, the caller's own value, a
         * payment code, entered text, an empty string, a bean, or null.
         */
        void ensure(T t);
    }

    /**
     * Adds prompt for dialogs with a third action, such as showMateriaDialog's prompt line.
     */
    public interface MateriaCallBack<T> extends Dialogvalue<T> {
        void prompt();
    }
}
