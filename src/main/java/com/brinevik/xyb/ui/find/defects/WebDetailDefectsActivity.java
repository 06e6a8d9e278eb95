/*
 * Shows one defect record's web page and lets staff send it to the customer by text message or by
 * a share; both routes end in the same sent() step. The first success calls updateIsShare. Its
 * callback marks the bean, relabels the button and posts a PopEntity with the list position so a
 * list screen can update its row; later successes only show the status dialog. Share results
 * arrive as ShareOkEntity events on EventBus, which is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.brinevik.xyb.ui.find.defects;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.brinevik.xyb.R;
import com.brinevik.xyb.entity.ResultEntity;
import com.brinevik.xyb.entity.ShareEntity;
import com.brinevik.xyb.entity.ShareOkEntity;
import com.brinevik.xyb.ui.common.BaseActivity;
import com.brinevik.xyb.ui.find.defects.bean.DefectsBean;
import com.brinevik.xyb.ui.find.defects.contract.WebDefectsContract;
import com.brinevik.xyb.ui.find.defects.presenter.WebDefectsPresenter;
import com.brinevik.xyb.ui.find.electronicbill.bean.PopEntity;
import com.brinevik.xyb.util.SNSShareUtil;
import com.brinevik.xyb.view.MyDialog;
import com.brinevik.xyb.view.web.X5WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一条瑕疵记录的页面 (网页): 发送给顾客 (短信到手机或微信), 第一次发送成功后记为已发送, 并告诉列表 (PopEntity 带列表位置)
 */
public class WebDetailDefectsActivity extends BaseActivity<WebDefectsPresenter> implements WebDefectsContract.View {

    private X5WebView webView;
    private TextView txt_send;

    /**
     * defectId, url, position and bean all come from the launching Intent. position stays -1 when
     * the caller passed none, and that later suppresses the PopEntity.
     */
    private String defectId;
    private String url;
    private int position = -1;
    private DefectsBean bean;

    /**
     * 发送短信: 没有顾客电话时先填
     */
    MyDialog.Dialogvalue<String> phoneClick = new MyDialog.Dialogvalue<String>() {
        @Override
        public void ensure(String phone) {
            // An empty entry sends nothing and only shows a toast; a non-empty one goes straight
            // to postMsg with no format check.
            if (!TextUtils.isEmpty(phone)) {
                presenter.postMsg(defectId, phone);
            } else {
                showToast("请输入手机号");
            }
        }

        @Override
        public void cancel() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_defects);
        createPresenter(new WebDefectsPresenter(this));
        EventBus.getDefault().register(this);
        defectId = getIntent().getStringExtra("defectId");
        url = getIntent().getStringExtra("url");
        position = getIntent().getIntExtra("position", -1);
        bean = (DefectsBean) getIntent().getSerializableExtra("data");
        titleBar.setTitleContent("详情");
        // A record already marked as shared opens with the button saying it was sent; without a
        // bean the label stays as laid out.
        if (bean != null && bean.getIsShare() == 1) {
            txt_send.setText("已发送给顾客");
        }
        // The loading dialog opens on every page start and closes on every finish, so a redirect
        // opens and closes it again in turn.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);
        txt_send = findViewById(R.id.txt_send);
    }

    @Override
    public void bindEvent() {
        txt_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_send) {
            mDialog.showShareDialog("请选择发送方式", "发送至手机", R.drawable.mobilephone, "发送至微信", R.drawable.microletter, true,
                    new MyDialog.Dialogvalue() {
                        @Override
                        public void cancel() {
                            // cancel is the phone branch. With no customer mobile on record it
                            // asks for one through phoneClick; otherwise it texts the stored
                            // number at once.
                            if (bean == null || TextUtils.isEmpty(bean.getCustomerMobile())) {
                                mDialog.setEditPhoneDialog("发送瑕疵记录", "", "发送", "请输入手机号", "", false, phoneClick);
                            } else {
                                presenter.postMsg(defectId, bean.getCustomerMobile());
                            }
                        }

                        @Override
                        public void ensure(Object o) {
                            // ensure is the share branch: it shares the same url the page shows,
                            // with a fixed title, a fixed text and the app logo.
                            ShareEntity entity = new ShareEntity();
                            entity.setUrl(url);
                            entity.setImg_default(R.drawable.logo);
                            entity.setTitle("瑕疵记录");
                            entity.setContent("您的衣物瑕疵记录，请查收！");
                            SNSShareUtil.getInstance(WebDetailDefectsActivity.this).shareToWeiXin(entity, 0, 3);
                        }
                    });
        }
    }

    /**
     * 微信分享成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSendSucces(ShareOkEntity entity) {
        // Only share results flagged for defects count; any other ShareOkEntity posted on the bus
        // is ignored here.
        if (entity.isDefectsOk()) {
            sent();
        }
    }

    @Override
    public void OnMsgSuccess(ResultEntity entity) {
        sent();
    }

    /**
     * 第一次发送记为已发送; 以后只提示
     */
    private void sent() {
        // Example: with isShare 0, updateIsShare(defectId, "1", position) runs and the dialog
        // waits for its callback; with isShare 1, only the dialog shows. With no bean, every
        // success calls the update again, because nothing records that it already ran.
        if (bean == null || bean.getIsShare() == 0) {
            presenter.updateIsShare(defectId, "1", position);
        } else {
            mDialog.showStatusDialog("发送成功", R.drawable.successful, true);
        }
    }

    @Override
    public void OnUpdateIsShareSuccess(ResultEntity entity, int position) {
        // Setting isShare to 1 here is what keeps later sends from calling updateIsShare again.
        if (bean != null) {
            bean.setIsShare(1);
        }
        txt_send.setText("已发送给顾客");
        mDialog.showStatusDialog("发送成功", R.drawable.successful, true);
        // ElectronicBillActivity's getPopEntity reads type 3 as sent and marks its row at this
        // position; the bounds check there drops a position that no longer fits its list.
        if (position >= 0) {
            PopEntity popEntity = new PopEntity();
            popEntity.setType(3);
            popEntity.setPosition(position);
            EventBus.getDefault().post(popEntity);
        }
    }

    @Override
    public void onFailure(String message) {
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
